/*
 * Process-wide holder for Realm setup. initRealm must run before getRealm or any
 * Realm.getDefaultInstance call, because it installs the default configuration those calls use.
 */
package com.galnovan.droidnotepad.storage;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {
    private static RealmManager instance;

    private RealmManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public Realm getRealm() {
        // Each Realm obtained this way is reference-counted and must be closed by the caller.
        return Realm.getDefaultInstance();
    }

    public void initRealm(Context context) {
        Realm.init(context);

        RealmConfiguration.Builder defaultConfig = new RealmConfiguration.Builder();
        defaultConfig.name("droidnotepad_v3.realm");
        // Opening a version 1 file runs the migration below, which adds the priority field.
        defaultConfig.schemaVersion(2);
        defaultConfig.migration(new PinnedIndexMigration());
        defaultConfig.allowQueriesOnUiThread(true);
        defaultConfig.allowWritesOnUiThread(true);
        Realm.setDefaultConfiguration(defaultConfig.build());
    }
}
