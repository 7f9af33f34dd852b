package com.galnovan.droidnotepad;

import android.app.Application;

import com.galnovan.droidnotepad.storage.LegacyMigrator;
import com.galnovan.droidnotepad.storage.RealmManager;

/**
 * Sets up Realm and runs the one-time import of the legacy SQLite notes.
 */
public class DroidNotepadApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RealmManager.getInstance().initRealm(this);
        new LegacyMigrator(this).migrate();
    }
}
