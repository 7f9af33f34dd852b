package com.galnovan.droidnotepad.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galnovan.droidnotepad.database.LegacyDatabaseHelper;

import io.realm.Realm;

import java.lang.ref.WeakReference;

/**
 * One-time copy of legacy data into Realm, guarded by a preference flag.
 */
public class LegacyMigrator {
    /**
     * Weak, so a collected context makes get() return null.
     */
    private final WeakReference<Context> contextRef;

    public void migrate() {
        //preferences
        Context context = this.contextRef.get();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Once the flag is set, later calls return before the database is opened.
        if (sharedPrefs.getBoolean("is_v3_1_migration_done", false)) {
            return;
        }

        //database
        LegacyDatabaseHelper legacyDatabase = new LegacyDatabaseHelper(context);
        legacyDatabase.open();

        //realm
        // make sure the Realm manager singleton exists
        RealmManager.getInstance();
        // Try-with-resources closes the Realm and finally the database even if the transaction
        // throws. A throw skips setting the flag.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new LegacyDataMigration(this, legacyDatabase));
        } finally {
            legacyDatabase.close();
        }

        // The flag is written only after the transaction returns, so a failed run is retried on
        // the next launch. apply() saves asynchronously.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("is_v3_1_migration_done", true);
        editor.apply();
    }

    public LegacyMigrator(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}
