package com.galnovan.droidnotepad;

import static com.galnovan.droidnotepad.Screens.idle;
import static com.galnovan.droidnotepad.Screens.note;
import static com.galnovan.droidnotepad.Screens.noteCount;
import static com.galnovan.droidnotepad.Screens.open;
import static com.galnovan.droidnotepad.Screens.typeAndLeave;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galnovan.droidnotepad.activity.MainActivity;
import com.galnovan.droidnotepad.activity.ViewNoteActivity;
import com.galnovan.droidnotepad.helper.NoteLifecycleHelper;
import com.galnovan.droidnotepad.storage.LegacyMigrator;
import com.galnovan.droidnotepad.storage.NoteRecord;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Legacy import, Realm migration, widgets and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Writes an old droidnotepad.db and clears the flag, as on a device before the update. */
    private void legacyDatabase(int version, String... statements) {
        app.deleteDatabase("droidnotepad.db");
        SQLiteDatabase db = app.openOrCreateDatabase("droidnotepad.db", 0, null);
        String type = version == 1 ? "" : ", type NUMERIC NOT NULL DEFAULT 0";
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY, content TEXT, date TEXT, utc_time INTEGER, label_color INTEGER" + type + ")");
        db.execSQL("CREATE TABLE note_widget_list (list_id INTEGER PRIMARY KEY, note_id INTEGER, widget_id INTEGER)");
        for (String statement : statements) {
            db.execSQL(statement);
        }
        db.setVersion(version);
        db.close();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_v3_1_migration_done", false).commit();
    }

    @Test
    public void oldNotesAreImportedAtStartOnceAndARerunUpdates() {
        legacyDatabase(2, "INSERT INTO note VALUES (1, 'Shopping', '', 1000, 0, 0), (2, 'Sketch', '', 2000, 3, 1)");
        app.onCreate();
        app.onCreate();
        MainActivity main = open(MainActivity.class, null).get();
        idle();
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount());
        assertEquals(3, note("Sketch").getFolderId());
        assertEquals(1, note("Sketch").getPosition());
        assertEquals("1", note("Shopping").getId());

        legacyDatabase(2, "INSERT INTO note VALUES (1, 'Shopping list', '', 1000, 0, 0)");
        new LegacyMigrator(app).migrate();
        assertEquals(2, noteCount());
        assertEquals("1", note("Shopping list").getId());
    }

    @Test
    public void versionOneDatabaseGetsItsTypeColumn() {
        legacyDatabase(1, "INSERT INTO note VALUES (4, 'Old', '', 500, 2)");
        new LegacyMigrator(app).migrate();
        assertEquals(0, note("Old").getPosition());
        assertEquals(2, note("Old").getFolderId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void realmStoreOfVersionOneGainsThePinField() throws Exception {
        File store = new File(app.getFilesDir(), "droidnotepad_v3.realm");
        LinkedHashMap<String, LinkedHashMap<String, String>> schema = new LinkedHashMap<>();
        schema.put("NoteRecord", new LinkedHashMap<>(Map.of("id", "String PRIMARY_KEY", "title", "String")));
        LinkedHashMap<String, ArrayList<HashMap<String, Object>>> rows = new LinkedHashMap<>();
        rows.put("NoteRecord", new ArrayList<>());
        rows.get("NoteRecord").add(new HashMap<>(Map.of("id", "a", "title", "Kept")));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store))) {
            out.writeObject(new Object[]{1L, schema, rows});
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            NoteRecord kept = realm.where(NoteRecord.class).equalTo("id", "a").findFirst();
            assertEquals("Kept", kept.getTitle());
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
            Object[] saved = (Object[]) in.readObject();
            assertEquals(2L, saved[0]);
            assertEquals("int INDEXED", ((Map<String, Map<String, String>>) saved[1]).get("NoteRecord").get("priority"));
        }
    }

    @Test
    public void widgetShowsItsLinkedNoteAndTheNewTextAfterAnEdit() {
        legacyDatabase(2, "INSERT INTO note VALUES (1, 'Shopping', '', 1000, 0, 0)",
                "INSERT INTO note_widget_list VALUES (1, 1, 1)");
        app.onCreate();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(DroidNotepadWidget2.class, R.layout.widget_note);
        assertEquals(1, widgetId);
        TextView text = widgets.getViewFor(widgetId).findViewById(R.id.widget_note_text);
        assertEquals("Shopping", text.getText().toString());

        typeAndLeave(open(ViewNoteActivity.class, "1"), R.id.note_content_edittext, "Shopping list");
        text = widgets.getViewFor(widgetId).findViewById(R.id.widget_note_text);
        assertEquals("Shopping list", text.getText().toString());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(NoteRecord.class).equalTo("id", "1").findFirst().setTitle("Eggs"));
        }
        NoteLifecycleHelper.updateAllWidgets(app);
        idle();
        text = widgets.getViewFor(widgetId).findViewById(R.id.widget_note_text);
        assertEquals("Eggs", text.getText().toString());
        text.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("id"));
    }

    @Test
    public void adBannerIsShownExceptInTestLab() {
        assertEquals(View.VISIBLE, open(MainActivity.class, null).get().findViewById(R.id.adview).getVisibility());
        Settings.System.putString(app.getContentResolver(), "firebase.test.lab", "true");
        assertEquals(View.GONE, open(MainActivity.class, null).get().findViewById(R.id.adview).getVisibility());
    }
}
