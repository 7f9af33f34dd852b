/*
 * Inflates the note bottom-sheet layout and keeps typed references to its delete button, pin
 * button and pin label. The constructor is private, so inflate is the only way to get an instance.
 * inflate looks up each required child view and throws at once if any of them is absent.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galnovan.droidnotepad.R;

public final class NoteOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final LinearLayout pinButton;

  @NonNull
  public final TextView pinTextView;

  private NoteOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteButton,
      @NonNull LinearLayout pinButton, @NonNull TextView pinTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.pinButton = pinButton;
    this.pinTextView = pinTextView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NoteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.view_note_bottom_sheet, null, false);
    int id;
    // The labeled block gives every lookup one shared failure path. id always holds the ID tried
    // last, so breaking out reports exactly the view that was not found.
    missingId: {
      id = R.id.note_bottom_sheet_delete_note_btn;
      LinearLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.note_bottom_sheet_pin_note_btn;
      LinearLayout pinButton = rootView.findViewById(id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.note_bottom_sheet_pin_note_textview;
      TextView pinTextView = rootView.findViewById(id);
      if (pinTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new NoteOptionsBinding((LinearLayout) rootView, deleteButton, pinButton, pinTextView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
