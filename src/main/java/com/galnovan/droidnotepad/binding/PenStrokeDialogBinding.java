/*
 * Inflates the pen stroke dialog layout, whose root is a LinearLayout, and exposes its single seek
 * bar so the caller can read and set the stroke value. inflate throws, naming the id, if the seek
 * bar is missing.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.galnovan.droidnotepad.R;

public final class PenStrokeDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar strokeSeekBar;

  private PenStrokeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar strokeSeekBar) {
    this.rootView = rootView;
    this.strokeSeekBar = strokeSeekBar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PenStrokeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pen_stroke_dialog, null, false);
    int id;
    missingId: {
      // The layout id is seek_bar, while the field is strokeSeekBar.
      id = R.id.seek_bar;
      SeekBar strokeSeekBar = root.findViewById(id);
      if (strokeSeekBar == null) {
        break missingId;
      }

      return new PenStrokeDialogBinding((LinearLayout) root, strokeSeekBar);
    }
    // Reached only when the seek bar lookup returned null, so the message always names
    // R.id.seek_bar.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
