/*
 * Opens WebViewActivity in view mode 1 when the terms-of-service preference is tapped. The privacy
 * listener does the same with mode 2, and returning false leaves the click unconsumed.
 */
package com.galnovan.droidnotepad.settings;

import android.content.Intent;

import androidx.preference.Preference;

import com.galnovan.droidnotepad.activity.WebViewActivity;

public final class TermsOfServiceClickListener implements Preference.OnPreferenceClickListener {
  public final SettingsFragment fragment;

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    Intent intent = new Intent(fragment.requireContext(), WebViewActivity.class);
    intent.putExtra("EXTRA_VIEW_MODE", 1);
    fragment.startActivity(intent);
    return false;
  }

  public TermsOfServiceClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }
}
