package com.galnovan.droidnotepad.settings;

import android.os.Bundle;

import androidx.preference.E;
import androidx.preference.Preference;

import com.galnovan.droidnotepad.R;

public class SettingsFragment extends E {
  @Override
  public void S0(Bundle savedInstanceState, String rootKey) {
    U0(R.xml.preferences, rootKey);

    Preference versionPref = d("about_version");
    // The version is the literal "3.1.6" placed into the summary text, so it has to be edited by
    // hand.
    String versionText = y().getString(R.string.preference_about_summary, "3.1.6");
    versionPref.s0(versionText);

    Preference termsOfServicePref = d("about_tos");
    // Each listener keeps this fragment in order to build its intent.
    termsOfServicePref.q0(new TermsOfServiceClickListener(this));

    Preference privacyPref = d("about_privacy");
    privacyPref.q0(new PrivacyPolicyClickListener(this));
  }
}
