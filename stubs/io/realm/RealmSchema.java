/* Stand-in for Realm's RealmSchema (see Realm.java): each class's fields and their types. */
package io.realm;

import java.util.LinkedHashMap;

public class RealmSchema {
    private final LinkedHashMap<String, LinkedHashMap<String, String>> classes;

    RealmSchema(LinkedHashMap<String, LinkedHashMap<String, String>> classes) {
        this.classes = classes;
    }

    /** The schema of one class, or null when the store has none. */
    public RealmObjectSchema get(String className) {
        return classes.containsKey(className) ? new RealmObjectSchema(classes.get(className)) : null;
    }
}
