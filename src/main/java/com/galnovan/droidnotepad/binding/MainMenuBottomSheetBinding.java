/*
 * Inflates the main menu bottom sheet and exposes its view-mode, sort and settings controls as
 * fields for click handlers. inflate looks up six children by id in a fixed order and builds the
 * binding only when all are found. Otherwise it throws, naming the first missing id. Five controls
 * are MaterialButtons, while the settings entry is a LinearLayout, so a caller that needs it as a
 * button must handle it as a plain clickable layout.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.galnovan.droidnotepad.R;

public final class MainMenuBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mainMenuBottomSheetGridViewBtn;

  @NonNull
  public final MaterialButton mainMenuBottomSheetListViewBtn;

  @NonNull
  public final LinearLayout mainMenuBottomSheetSettingsBtn;

  @NonNull
  public final MaterialButton mainMenuBottomSheetSortAlphaBtn;

  @NonNull
  public final MaterialButton mainMenuBottomSheetSortLabelBtn;

  @NonNull
  public final MaterialButton mainMenuBottomSheetSortTimeBtn;

  private MainMenuBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mainMenuBottomSheetGridViewBtn,
      @NonNull MaterialButton mainMenuBottomSheetListViewBtn,
      @NonNull LinearLayout mainMenuBottomSheetSettingsBtn,
      @NonNull MaterialButton mainMenuBottomSheetSortAlphaBtn,
      @NonNull MaterialButton mainMenuBottomSheetSortLabelBtn,
      @NonNull MaterialButton mainMenuBottomSheetSortTimeBtn) {
    this.rootView = rootView;
    this.mainMenuBottomSheetGridViewBtn = mainMenuBottomSheetGridViewBtn;
    this.mainMenuBottomSheetListViewBtn = mainMenuBottomSheetListViewBtn;
    this.mainMenuBottomSheetSettingsBtn = mainMenuBottomSheetSettingsBtn;
    this.mainMenuBottomSheetSortAlphaBtn = mainMenuBottomSheetSortAlphaBtn;
    this.mainMenuBottomSheetSortLabelBtn = mainMenuBottomSheetSortLabelBtn;
    this.mainMenuBottomSheetSortTimeBtn = mainMenuBottomSheetSortTimeBtn;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller, typically a bottom sheet, decides
    // where to place the returned root.
    View root = inflater.inflate(R.layout.view_main_menu_bottom_sheet, null, false);
    // Holds the id currently being looked up. After a break it still names the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.main_menu_bottom_sheet_grid_view_btn;
      MaterialButton mainMenuBottomSheetGridViewBtn = root.findViewById(id);
      if (mainMenuBottomSheetGridViewBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_bottom_sheet_list_view_btn;
      MaterialButton mainMenuBottomSheetListViewBtn = root.findViewById(id);
      if (mainMenuBottomSheetListViewBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_bottom_sheet_settings_btn;
      // findViewById is generic, so if this id belongs to a view that is not a LinearLayout, the
      // assignment throws ClassCastException rather than reaching the missing-view check.
      LinearLayout mainMenuBottomSheetSettingsBtn = root.findViewById(id);
      if (mainMenuBottomSheetSettingsBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_bottom_sheet_sort_alpha_btn;
      MaterialButton mainMenuBottomSheetSortAlphaBtn = root.findViewById(id);
      if (mainMenuBottomSheetSortAlphaBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_bottom_sheet_sort_label_btn;
      MaterialButton mainMenuBottomSheetSortLabelBtn = root.findViewById(id);
      if (mainMenuBottomSheetSortLabelBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_bottom_sheet_sort_time_btn;
      MaterialButton mainMenuBottomSheetSortTimeBtn = root.findViewById(id);
      if (mainMenuBottomSheetSortTimeBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. All six lookups succeed before this cast, so a different
      // root type fails only here, with ClassCastException.
      return new MainMenuBottomSheetBinding((LinearLayout) root, mainMenuBottomSheetGridViewBtn,
          mainMenuBottomSheetListViewBtn, mainMenuBottomSheetSettingsBtn,
          mainMenuBottomSheetSortAlphaBtn, mainMenuBottomSheetSortLabelBtn,
          mainMenuBottomSheetSortTimeBtn);
    }
    // Example: if the sort-by-label button is missing, the first four lookups pass, id is left at
    // R.id.main_menu_bottom_sheet_sort_label_btn, and the message ends with that name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
