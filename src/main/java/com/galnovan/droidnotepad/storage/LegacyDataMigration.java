/*
 * Copies rows from the legacy database into Realm inside one Realm write transaction, first notes
 * and then their label links. For each cursor row it looks up the Realm object by a string form of
 * the row's int id and creates the object only if none exists, so running it twice updates
 * existing objects instead of adding duplicates. Both cursors are closed even if copying fails.
 */
package com.galnovan.droidnotepad.storage;

import android.database.Cursor;

import com.galnovan.droidnotepad.database.LegacyDatabaseHelper;

import io.realm.Realm;

public final class LegacyDataMigration implements Realm.Transaction {

    public final LegacyMigrator migrator;
    public final LegacyDatabaseHelper legacyDatabase;

    public LegacyDataMigration(LegacyMigrator migrator, LegacyDatabaseHelper legacyDatabase) {
        this.migrator = migrator;
        this.legacyDatabase = legacyDatabase;
    }

    @Override
    public final void execute(Realm realm) {

        // Column positions are fixed: 0 id, 1 title, 3 updated time, 4 folder, 5 position. The
        // reads below depend on the legacy query returning them in that order.
        Cursor noteCursor = legacyDatabase.queryNotes();
        try {
            if (noteCursor.moveToFirst()) {
                do {
                    // Realm primary keys here are strings, so an int id such as 42 is stored as
                    // "42". Lookups in both loops use the same conversion.
                    String id = String.valueOf(noteCursor.getInt(0));
                    // Looking the object up before creating it matters because createObject with a
                    // primary key that already exists throws, which would cancel the whole
                    // transaction.
                    NoteRecord noteRealm = realm.where(NoteRecord.class).equalTo("id", id).findFirst();
                    if(noteRealm == null) {
                        noteRealm = realm.createObject(NoteRecord.class, id);
                    }
                    // Sets both title and its lower-cased search copy, so migrated notes can be
                    // found by search.
                    noteRealm.setTitleWithSearch(noteCursor.getString(1));
                    noteRealm.setUpdatedAt(noteCursor.getLong(3));
                    noteRealm.setFolderId(noteCursor.getInt(4));
                    noteRealm.setPosition(noteCursor.getInt(5));
                } while (noteCursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails, before the exception
            // aborts the transaction.
            noteCursor.close();
        }

        Cursor labelCursor = legacyDatabase.queryNoteWidgetLists();
        try {
            if (labelCursor.moveToFirst()) {
                do {
                    String id = String.valueOf(labelCursor.getInt(0));
                    NoteLabelLink labelRealm = realm.where(NoteLabelLink.class).equalTo("id", id).findFirst();
                    if(labelRealm == null) {
                        labelRealm = realm.createObject(NoteLabelLink.class, id);
                    }
                    // The note reference is converted the same way as note ids, so a link's noteId
                    // matches the NoteRecord id string, for example 42 becomes "42".
                    labelRealm.setNoteId(String.valueOf(labelCursor.getInt(1)));
                    labelRealm.setLabelIndex(labelCursor.getInt(2));
                } while (labelCursor.moveToNext());
            }
        } finally {
            labelCursor.close();
        }
    }
}
