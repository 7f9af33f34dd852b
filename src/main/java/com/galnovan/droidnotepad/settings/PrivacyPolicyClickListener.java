package com.galnovan.droidnotepad.settings;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.u;

import com.galnovan.droidnotepad.activity.WebViewActivity;

/**
 * Builds a WebViewActivity intent for the about_privacy preference set up in SettingsFragment.
 */
public final class PrivacyPolicyClickListener implements u {
  public final SettingsFragment fragment;

  @Override
  public final boolean a(Preference preference) {
    Intent intent = new Intent(fragment.D0(), WebViewActivity.class);
    // View mode 2 is what sets this listener apart from the terms one, which sends 1.
    intent.putExtra("EXTRA_VIEW_MODE", 2);
    fragment.Q0(intent);
    return false;
  }

  public PrivacyPolicyClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }
}
