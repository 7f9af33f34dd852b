/*
 * Wraps an already inflated text-note list item and finds its five required children by id, so a
 * list adapter can fill title, header, label and preview without searching again. bind inflates
 * nothing and checks the children in a fixed order, throwing on the first one it cannot find. It
 * keeps no reference to the root.
 */
package com.galnovan.droidnotepad.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnovan.droidnotepad.R;

public final class NoteItemBinding {
  @NonNull
  public final LinearLayout noteContentLayout;

  @NonNull
  public final TextView noteHeaderTextview;

  @NonNull
  public final ImageView noteLabel;

  @NonNull
  public final ImageView notePreviewImage;

  @NonNull
  public final TextView noteTitle;

  private NoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noteContentLayout, @NonNull TextView noteHeaderTextview,
      @NonNull ImageView noteLabel, @NonNull ImageView notePreviewImage,
      @NonNull TextView noteTitle) {
    this.noteContentLayout = noteContentLayout;
    this.noteHeaderTextview = noteHeaderTextview;
    this.noteLabel = noteLabel;
    this.notePreviewImage = notePreviewImage;
    this.noteTitle = noteTitle;
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when one returns null the break leaves this on the missing id.
    int id;
    missingId: {
      id = R.id.note_content_layout;
      LinearLayout noteContentLayout = rootView.findViewById(id);
      if (noteContentLayout == null) {
        break missingId;
      }

      id = R.id.note_header_textview;
      TextView noteHeaderTextview = rootView.findViewById(id);
      if (noteHeaderTextview == null) {
        break missingId;
      }

      id = R.id.note_label;
      ImageView noteLabel = rootView.findViewById(id);
      if (noteLabel == null) {
        break missingId;
      }

      // The preview image is also required. An item layout without it fails to bind even if the
      // other four views exist.
      id = R.id.note_preview_image;
      ImageView notePreviewImage = rootView.findViewById(id);
      if (notePreviewImage == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the item view passed in is not a LinearLayout,
      // after all five lookups have passed.
      return new NoteItemBinding((LinearLayout) rootView, noteContentLayout, noteHeaderTextview,
          noteLabel, notePreviewImage, noteTitle);
    }
    // Example: a missing note_label breaks out with id at R.id.note_label, and the message reports
    // that name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
