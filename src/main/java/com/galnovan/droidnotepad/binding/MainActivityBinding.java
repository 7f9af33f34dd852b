/*
 * Inflates the main list screen and exposes its ad view, list, empty-state image and search
 * controls as fields. inflate looks up each required child by id in a fixed order, throwing on the
 * first one missing. Otherwise it passes all of them to the private constructor. The root is also
 * treated as a LinearLayout child, so the layout's top-level view must be a LinearLayout.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.galnovan.droidnotepad.R;

public final class MainActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adview;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatImageView searchCancelBtn;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final RelativeLayout searchLayout;

  private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull AdView adview,
      @NonNull LinearLayout bodyLayout, @NonNull ImageView emptyViewImage,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView searchCancelBtn, @NonNull EditText searchEdittext,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.adview = adview;
    this.emptyViewImage = emptyViewImage;
    this.recyclerview = recyclerview;
    this.searchCancelBtn = searchCancelBtn;
    this.searchEdittext = searchEdittext;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach returns the layout's own root view, which the
    // caller then sets as the content view via getRootView.
    View root = inflater.inflate(R.layout.activity_droidnotepad, null, false);
    // Updated before each lookup, so a break leaves it on the id whose view was not found.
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

      // The field is emptyViewImage, but the layout id looked up is empty_view_imageview. A
      // renamed id must be changed here to keep the binding working.
      id = R.id.empty_view_imageview;
      ImageView emptyViewImage = root.findViewById(id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = root.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // No lookup is made for this one: the root itself is used. The cast throws
      // ClassCastException if the layout's top-level view is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) root;

      id = R.id.search_cancel_btn;
      AppCompatImageView searchCancelBtn = root.findViewById(id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = root.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = root.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) root, adview, bodyLayout, emptyViewImage,
          recyclerview, mainLayout, searchCancelBtn, searchEdittext, searchLayout);
    }
    // Example: if the layout lacks the search edit text, the break leaves id at
    // R.id.search_edittext and the exception message names it in package:type/name form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
