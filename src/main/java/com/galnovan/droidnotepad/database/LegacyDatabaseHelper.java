/*
 * Opens the legacy droidnotepad.db file through DatabaseHelper and returns raw cursors over its
 * note and note_widget_list tables. open must be called before queryNotes, queryNoteWidgetLists or
 * close, because database stays null until then.
 */
package com.galnovan.droidnotepad.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class LegacyDatabaseHelper {
  private static final String[] noteColumns = {"id", "content", "date", "utc_time", "label_color", "type"};
  private static final String[] widgetListColumns = {"list_id", "note_id", "widget_id"};

  private final Context context;
  private DatabaseHelper dbHelper;
  private SQLiteDatabase database;

  public LegacyDatabaseHelper(Context context) {
    this.context = context;
    // Version 2 means a version-1 file goes through onUpgrade, which adds the type column that
    // noteColumns selects.
    dbHelper = new DatabaseHelper(this.context, "droidnotepad.db", null, 2);
  }

  public void close() {
    database.close();
  }

  public Cursor queryNotes() {
    return database.query("note", noteColumns, null, null, null, null, null);
  }

  public Cursor queryNoteWidgetLists() {
    return database.query("note_widget_list", widgetListColumns, null, null, null, null, null);
  }

  public void open() {
    try {
      database = dbHelper.getWritableDatabase();
    } catch (SQLiteException e) {
      // The fallback goes through getReadableDatabase, which may open the file read-only; queries
      // still work in that case.
      database = dbHelper.getReadableDatabase();
    }
  }
}
