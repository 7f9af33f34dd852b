/*
 * Loads the preference screen from XML and sets up its about entries: a version summary, plus
 * click listeners that open the terms and privacy pages.
 */
package com.galnovan.droidnotepad.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.Preference;

import com.galnovan.droidnotepad.R;

public class SettingsFragment extends PreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.preferences, rootKey);

    Preference versionPref = findPreference("about_version");
    // The version text is a fixed string inserted into the summary format string; it is not read
    // from package info.
    String versionText = requireContext().getString(R.string.preference_about_summary, "3.1.6");
    // findPreference returns null for a key missing from the XML, so each of these keys must exist
    // there or the next call throws.
    versionPref.setSummary(versionText);

    Preference termsOfServicePref = findPreference("about_tos");
    termsOfServicePref.setOnPreferenceClickListener(new TermsOfServiceClickListener(this));

    Preference privacyPref = findPreference("about_privacy");
    privacyPref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
  }
}
