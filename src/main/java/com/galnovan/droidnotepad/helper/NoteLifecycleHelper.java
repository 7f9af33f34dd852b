/*
 * Static helpers that push update broadcasts to home-screen widgets and drive an AdView through
 * its lifecycle. The widget methods read NoteLabelLink rows from Realm, either all rows or only
 * those for one note. For each row they send an update to both widget provider classes, using the
 * row's label index as the widget ID. Each ad method acts only on a non-null view, and only when
 * the device's firebase.test.lab system setting is not "true".
 */
package com.galnovan.droidnotepad.helper;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galnovan.droidnotepad.DroidNotepadWidget;
import com.galnovan.droidnotepad.DroidNotepadWidget2;
import com.galnovan.droidnotepad.storage.NoteLabelLink;
import com.galnovan.droidnotepad.storage.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Iterator;

public class NoteLifecycleHelper {

  // Ads are skipped when running inside Firebase Test Lab
  private static boolean shouldShowAds(AdView adView) {
    // parseBoolean returns false for a missing (null) setting, so ads are shown on ordinary
    // devices.
    return !Boolean.parseBoolean(Settings.System.getString(adView.getContext().getContentResolver(), "firebase.test.lab"));
  }

  public static void updateAllWidgets(Context context) {
    RealmManager realmManager = RealmManager.getInstance();

    // try-with-resources closes the Realm after the loop, so the query results must not be used
    // outside this block.
    try (Realm realm = realmManager.getRealm()) {
      Iterator<NoteLabelLink> iterator = realm.where(NoteLabelLink.class).findAll().iterator();

      while (iterator.hasNext()) {
        NoteLabelLink link = iterator.next();
        // The link's label index is what gets broadcast as the app widget ID.
        int widgetId = link.getLabelIndex();
        sendWidgetUpdate(context, DroidNotepadWidget.class, widgetId);
        sendWidgetUpdate(context, DroidNotepadWidget2.class, widgetId);
      }
    }

  }

  public static void updateWidgetsForNote(Context context, String noteId) {
    RealmManager realmManager = RealmManager.getInstance();

    try (Realm realm = realmManager.getRealm()) {
      RealmQuery<NoteLabelLink> query = realm.where(NoteLabelLink.class);
      // Only links whose noteId matches are visited; a note with no links sends no broadcast.
      query.equalTo("noteId", noteId);
      Iterator<NoteLabelLink> iterator = query.findAll().iterator();

      while (iterator.hasNext()) {
        NoteLabelLink link = iterator.next();
        int widgetId = link.getLabelIndex();
        sendWidgetUpdate(context, DroidNotepadWidget.class, widgetId);
        sendWidgetUpdate(context, DroidNotepadWidget2.class, widgetId);
      }
    }

  }

  private static void sendWidgetUpdate(Context context, Class<?> widgetClass, int labelIndex) {
    Intent intent = new Intent(context, widgetClass);
    // The explicit intent goes to the provider class with the standard update action and a
    // one-element appWidgetIds array, so the provider's update handling receives just this ID.
    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
    int[] ids = new int[]{labelIndex};
    intent.putExtra("appWidgetIds", ids);
    context.sendBroadcast(intent);
  }

  public static void pauseAd(AdView adView) {
    if (adView != null && shouldShowAds(adView)) {
      adView.pause();
    }

  }

  public static void resumeAd(AdView adView) {
    if (adView != null && shouldShowAds(adView)) {
      adView.resume();
    }

  }

  public static void destroyAd(AdView adView) {
    if (adView != null && shouldShowAds(adView)) {
      adView.destroy();
    }

  }

  public static void loadAd(AdView adView) {
    if (adView != null && shouldShowAds(adView)) {
      // The ad view becomes visible only on this path.
      adView.setVisibility(View.VISIBLE);
      adView.loadAd(new AdRequest.Builder().build());
    }

  }
}
