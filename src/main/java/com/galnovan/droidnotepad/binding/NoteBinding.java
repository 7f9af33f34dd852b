/*
 * Inflates the text-note screen and exposes its ad view, label anchor, lined content editor and
 * date/time text as fields. inflate looks up each required child by id in a fixed order. It then
 * either builds the binding or throws, naming the first id it could not find. Callers show
 * getRootView and then read and write the note through the fields.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.view.LinedEditText;

public final class NoteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final View labelAnchorView;

  @NonNull
  public final LinedEditText noteContentEditText;

  @NonNull
  public final TextView topDateTime;

  private NoteBinding(@NonNull LinearLayout rootView, @NonNull AdView adview,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout dateTimeLayout,
      @NonNull View labelAnchorView, @NonNull LinedEditText noteContentEdittext,
      @NonNull LinearLayout linearLayout, @NonNull TextView topDateTime) {
    this.rootView = rootView;
    this.adView = adview;
    this.labelAnchorView = labelAnchorView;
    this.noteContentEditText = noteContentEdittext;
    this.topDateTime = topDateTime;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the returned root can be set as the
    // activity content by the caller.
    View root = inflater.inflate(R.layout.activity_view_note, null, false);
    // Remembers the id of the lookup in progress, so the error after a break names the exact view
    // that was missing.
    int id;
    missingId: {
      id = R.id.adview;
      AdView adview = root.findViewById(id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = root.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The date/time container is required even though no field exposes it. A layout without it
      // makes inflate throw.
      id = R.id.date_time_layout;
      LinearLayout dateTimeLayout = root.findViewById(id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.label_anchor_view;
      View labelAnchorView = root.findViewById(id);
      if (labelAnchorView == null) {
        break missingId;
      }

      id = R.id.note_content_edittext;
      // Since findViewById is generic, if the layout declares this id on a view that is not a
      // LinedEditText, the assignment throws ClassCastException instead of the missing-view
      // exception.
      LinedEditText noteContentEdittext = root.findViewById(id);
      if (noteContentEdittext == null) {
        break missingId;
      }

      // The root itself fills this slot, so there is no lookup. The cast throws ClassCastException
      // unless the layout's root is a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) root;

      id = R.id.top_date_time;
      TextView topDateTime = root.findViewById(id);
      if (topDateTime == null) {
        break missingId;
      }

      return new NoteBinding((LinearLayout) root, adview, bodyLayout, dateTimeLayout,
          labelAnchorView, noteContentEdittext, linearLayout, topDateTime);
    }
    // Example: if top_date_time is absent, the break leaves id at R.id.top_date_time and the
    // message ends with its full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
