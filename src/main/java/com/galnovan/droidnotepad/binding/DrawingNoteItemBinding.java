/*
 * Wraps a drawing-note list item view that has already been inflated, finding its six required
 * children by id so callers can fill them in without repeated lookups. bind checks each child in a
 * fixed order and throws on the first one it cannot find. It inflates nothing and keeps no
 * reference to the root view.
 */
package com.galnovan.droidnotepad.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnovan.droidnotepad.R;

public final class DrawingNoteItemBinding {
  @NonNull
  public final ImageView drawingIcon;

  @NonNull
  public final LinearLayout noteContentLayout;

  @NonNull
  public final TextView noteDate;

  @NonNull
  public final TextView noteHeaderTextview;

  @NonNull
  public final ImageView noteLabel;

  @NonNull
  public final TextView noteTitle;

  private DrawingNoteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawingIcon,
      @NonNull LinearLayout noteContentLayout, @NonNull TextView noteDate,
      @NonNull TextView noteHeaderTextview, @NonNull ImageView noteLabel,
      @NonNull TextView noteTitle) {
    this.drawingIcon = drawingIcon;
    this.noteContentLayout = noteContentLayout;
    this.noteDate = noteDate;
    this.noteHeaderTextview = noteHeaderTextview;
    this.noteLabel = noteLabel;
    this.noteTitle = noteTitle;
  }

  @NonNull
  public static DrawingNoteItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. When a lookup fails, the break leaves it on the missing
    // view's id for the error message.
    int id;
    missingId: {
      id = R.id.drawing_icon;
      ImageView drawingIcon = rootView.findViewById(id);
      if (drawingIcon == null) {
        break missingId;
      }

      id = R.id.note_content_layout;
      LinearLayout noteContentLayout = rootView.findViewById(id);
      if (noteContentLayout == null) {
        break missingId;
      }

      id = R.id.note_date;
      TextView noteDate = rootView.findViewById(id);
      if (noteDate == null) {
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

      id = R.id.note_title;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // every child was found.
      return new DrawingNoteItemBinding((LinearLayout) rootView, drawingIcon, noteContentLayout,
          noteDate, noteHeaderTextview, noteLabel, noteTitle);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
