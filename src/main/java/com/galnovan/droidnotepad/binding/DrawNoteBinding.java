/*
 * Inflates the drawing-note screen and keeps typed references to its views so callers avoid
 * repeated lookups. The only way to get an instance is inflate. It looks up each required child by
 * id in a fixed order and either hands them all to the private constructor or throws, naming the
 * first id it did not find. Callers show getRootView and then work through the public fields.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.view.DrawView;

public final class DrawNoteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final View labelAnchorView;

  @NonNull
  public final EditText titleEditText;

  private DrawNoteBinding(@NonNull LinearLayout rootView, @NonNull AdView adview,
      @NonNull LinearLayout bodyLayout, @NonNull DrawView drawview,
      @NonNull View labelAnchorView, @NonNull LinearLayout linearLayout,
      @NonNull EditText titleEdittext, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.adView = adview;
    this.drawView = drawview;
    this.labelAnchorView = labelAnchorView;
    this.titleEditText = titleEdittext;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DrawNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller decides where the root goes, and the root's layout
    // attributes get no parent LayoutParams here.
    View root = inflater.inflate(R.layout.activity_view_draw_note, null, false);
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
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

      id = R.id.drawview;
      DrawView drawview = root.findViewById(id);
      if (drawview == null) {
        break missingId;
      }

      id = R.id.label_anchor_view;
      View labelAnchorView = root.findViewById(id);
      if (labelAnchorView == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is needed. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) root;

      id = R.id.title_edittext;
      EditText titleEdittext = root.findViewById(id);
      if (titleEdittext == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = root.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new DrawNoteBinding((LinearLayout) root, adview, bodyLayout, drawview, labelAnchorView,
          linearLayout, titleEdittext, topBarLayout);
    }
    // Example: if the drawview lookup returns null, the break leaves id at R.id.drawview, and the
    // message ends with that id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
