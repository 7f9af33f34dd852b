/* Stand-in for Realm's RealmResults (see Realm.java): the objects a query found. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        // Editable copy here; Realm's results throw on add.
        super(objects);
    }
}
