package com.galnovan.droidnotepad;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galnovan.droidnotepad.activity.ViewDrawNoteActivity;
import com.galnovan.droidnotepad.activity.ViewNoteActivity;
import com.galnovan.droidnotepad.storage.NoteLabelLink;
import com.galnovan.droidnotepad.storage.NoteRecord;
import com.galnovan.droidnotepad.storage.RealmManager;

import io.realm.Realm;

/**
 * Home-screen widget showing the note that a NoteLabelLink ties to the widget id (its label
 * index); a tap opens that note.
 */
public class DroidNotepadWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try (Realm realm = RealmManager.getInstance().getRealm()) {
            for (int widgetId : appWidgetIds) {
                NoteLabelLink link = realm.where(NoteLabelLink.class).equalTo("labelIndex", widgetId).findFirst();
                NoteRecord note = link == null ? null
                        : realm.where(NoteRecord.class).equalTo("id", link.getNoteId()).findFirst();
                if (note == null) {
                    continue;
                }
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_note);
                views.setTextViewText(R.id.widget_note_text, note.getTitle());
                Intent intent = new Intent(context, note.getPosition() == 1
                        ? ViewDrawNoteActivity.class : ViewNoteActivity.class).putExtra("id", note.getId());
                views.setOnClickPendingIntent(R.id.widget_note_text, PendingIntent.getActivity(context,
                        widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                appWidgetManager.updateAppWidget(widgetId, views);
            }
        }
    }
}
