package com.galnovan.droidnotepad.storage;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm schema migration that adds the indexed int pin field, priority, to NoteRecord.
 */
class PinnedIndexMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Only a step from version 1 is handled. Other old versions pass through with no schema
        // change.
        if(oldVersion == 1) {
            schema.get("NoteRecord")
                    .addField("priority", int.class, FieldAttribute.INDEXED);
        }
    }
}
