/*
 * Opens WebViewActivity in view mode 2 when the privacy preference is tapped. Returning false
 * tells the preference framework the click was not consumed.
 */
package com.galnovan.droidnotepad.settings;

import android.content.Intent;

import androidx.preference.Preference;

import com.galnovan.droidnotepad.activity.WebViewActivity;

public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
  public final SettingsFragment fragment;

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    Intent intent = new Intent(fragment.requireContext(), WebViewActivity.class);
    intent.putExtra("EXTRA_VIEW_MODE", 2);
    fragment.startActivity(intent);
    return false;
  }

  public PrivacyPolicyClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }
}
