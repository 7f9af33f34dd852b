/*
 * Inflates the label-picker layout, whose root is a FrameLayout, and exposes its six colour
 * buttons as fields so a caller can attach click handlers. inflate looks up nine child ids in a
 * fixed order and throws, naming the first missing one. Three of those children (the label bar,
 * label card and label text) are checked but have no field. A layout without them therefore fails
 * to bind even though no caller reads them through this class.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.galnovan.droidnotepad.R;

public final class LabelSelectionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton blueBoxButton;

  @NonNull
  public final ImageButton greenBoxButton;

  @NonNull
  public final ImageButton orangeBoxButton;

  @NonNull
  public final ImageButton redBoxButton;

  @NonNull
  public final ImageButton violetBoxButton;

  @NonNull
  public final ImageButton whiteBoxButton;

  private LabelSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton blueBoxBtn, @NonNull ImageButton greenBoxBtn,
      @NonNull FlexboxLayout labelBar, @NonNull CardView labelLayout,
      @NonNull TextView labelText,
      @NonNull ImageButton orangeBoxBtn, @NonNull ImageButton redBoxBtn,
      @NonNull ImageButton violetBoxBtn, @NonNull ImageButton whiteBoxBtn) {
    this.rootView = rootView;
    this.blueBoxButton = blueBoxBtn;
    this.greenBoxButton = greenBoxBtn;
    this.orangeBoxButton = orangeBoxBtn;
    this.redBoxButton = redBoxBtn;
    this.violetBoxButton = violetBoxBtn;
    this.whiteBoxButton = whiteBoxBtn;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LabelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller can place the root view anywhere, for example as a
    // popup's content.
    View root = inflater.inflate(R.layout.view_label_selection_window, null, false);
    // Keeps the id of the current lookup, so that after a break it still identifies the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.blue_box_btn;
      ImageButton blueBoxBtn = root.findViewById(id);
      if (blueBoxBtn == null) {
        break missingId;
      }

      id = R.id.green_box_btn;
      ImageButton greenBoxBtn = root.findViewById(id);
      if (greenBoxBtn == null) {
        break missingId;
      }

      // This lookup and the next two are required. Removing any of these ids from the layout makes
      // inflate throw, even though this class exposes none of them.
      id = R.id.label_bar;
      FlexboxLayout labelBar = root.findViewById(id);
      if (labelBar == null) {
        break missingId;
      }

      id = R.id.label_layout;
      CardView labelLayout = root.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = root.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.orange_box_btn;
      ImageButton orangeBoxBtn = root.findViewById(id);
      if (orangeBoxBtn == null) {
        break missingId;
      }

      id = R.id.red_box_btn;
      ImageButton redBoxBtn = root.findViewById(id);
      if (redBoxBtn == null) {
        break missingId;
      }

      id = R.id.violet_box_btn;
      ImageButton violetBoxBtn = root.findViewById(id);
      if (violetBoxBtn == null) {
        break missingId;
      }

      id = R.id.white_box_btn;
      ImageButton whiteBoxBtn = root.findViewById(id);
      if (whiteBoxBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // all nine lookups have succeeded.
      return new LabelSelectionBinding((FrameLayout) root, blueBoxBtn, greenBoxBtn, labelBar,
          labelLayout, labelText, orangeBoxBtn, redBoxBtn, violetBoxBtn, whiteBoxBtn);
    }
    // Example: if the orange button is missing, the first four lookups succeed, the break leaves
    // id at R.id.orange_box_btn, and that name ends the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
