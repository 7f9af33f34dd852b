/* Stand-in for Realm's RealmResults (see Realm.java): the objects a query found. */
package io.realm;

import io.realm.internal.C;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }

    @Override
    public C<E> iterator() {
        return new C<>(super.iterator());
    }
}
