/*
 * Walks from the main screen's options dialog to SettingsActivity, whose SettingsFragment sits in
 * the content frame. Its "about" preferences start WebViewActivity with EXTRA_VIEW_MODE set to 1
 * or 2. The second test builds WebViewActivity straight from each mode and checks the asset it
 * loads, its title and its long-click handling.
 */
package com.galnovan.droidnotepad;

import static com.galnovan.droidnotepad.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galnovan.droidnotepad.activity.MainActivity;
import com.galnovan.droidnotepad.activity.SettingsActivity;
import com.galnovan.droidnotepad.activity.WebViewActivity;
import com.galnovan.droidnotepad.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsOpenFromTheMainSheetAndLeadToTheTwoPages() {
        MainActivity main = open(MainActivity.class, null).get();
        // Item 2 opens the same options dialog as in MainScreenTest.
        shadowOf(main).clickMenuItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.main_menu_bottom_sheet_settings_btn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        // The captured intent is started by hand, since Robolectric only records it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals("Version 3.1.6", fragment.findPreference("about_version").getSummary().toString());
        fragment.findPreference("about_tos").performClick();
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("EXTRA_VIEW_MODE", 0));
        fragment.findPreference("about_privacy").performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("EXTRA_VIEW_MODE", 0));
    }

    @Test
    public void webPageShowsItsAssetUnderItsTitleAndConsumesLongClicks() throws Exception {
        // Each row holds a view mode, the asset it loads and the action bar title it shows.
        String[][] pages = {{"1", "tos.html", "Terms of service"}, {"2", "privacy.html", "Privacy policy"}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("EXTRA_VIEW_MODE", Integer.parseInt(page[0]));
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + page[1], shadowOf(webView).getLastLoadedUrl());
            // read() gives -1 at end of stream, so this fails for an empty asset.
            assertTrue(activity.getAssets().open(page[1]).read() > 0);
            assertEquals(page[2], activity.getSupportActionBar().getTitle().toString());
            // Returning true means the listener consumes the long click, so the WebView's own
            // long-press handling does not run.
            assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        }
    }
}
