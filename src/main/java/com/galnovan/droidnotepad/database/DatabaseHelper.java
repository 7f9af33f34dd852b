/*
 * Builds the SQLite schema from the bundled droidnotepad.sql asset when the database is first
 * created, and alters the note table on upgrade. onCreate reads the whole asset into memory as
 * UTF-8 and then runs it one statement at a time. onUpgrade adds a type column to note.
 */
package com.galnovan.droidnotepad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

class DatabaseHelper extends SQLiteOpenHelper {
  private final Context context;

  public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    // The factory parameter is ignored; null is always passed, so SQLiteOpenHelper uses its
    // default cursor factory.
    super(context, name, null, version);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String sql;
    try {
      InputStream is = context.getAssets().open("droidnotepad.sql");
      Writer writer = new StringWriter();
      Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      char[] buffer = new char[1024];
      // n is the count actually read, so the last partial chunk is copied without leftover
      // characters from the previous read.
      for (int n; (n = reader.read(buffer)) != -1; ) {
        writer.write(buffer, 0, n);
      }
      is.close();
      Log.i("DbManager", "New database created...");
      sql = writer.toString();
    } catch (IOException e) {
      Log.e("DbManager", "Could not create new database...");
      e.printStackTrace();
      sql = "error";
    }

    // execSQL runs a single statement, so the script is split on ';' and each piece runs in order;
    // no statement may contain a semicolon of its own.
    String[] sqls = sql.split(";");
    for (String s : sqls) {
      db.execSQL(s);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.w("DBAdapter", "Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    // This runs for any version jump, whatever oldVersion is. Existing rows read as type 0 through
    // the column default.
    db.execSQL("ALTER TABLE note ADD COLUMN type NUMERIC NOT NULL DEFAULT 0");
  }
}
