package com.galnovan.droidnotepad.settings;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.u;

import com.galnovan.droidnotepad.activity.WebViewActivity;

/**
 * Builds a WebViewActivity intent for the about_tos preference set up in SettingsFragment.
 */
public final class TermsOfServiceClickListener implements u {
  public final SettingsFragment fragment;

  @Override
  public final boolean a(Preference preference) {
    Intent intent = new Intent(fragment.D0(), WebViewActivity.class);
    // View mode 1 is what sets this listener apart from the privacy one, which sends 2.
    intent.putExtra("EXTRA_VIEW_MODE", 1);
    fragment.Q0(intent);
    return false;
  }

  public TermsOfServiceClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }
}
