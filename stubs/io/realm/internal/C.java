/* Stand-in for the iterator type of Realm's RealmResults (see io/realm/Realm.java). */
package io.realm.internal;

import java.util.Iterator;

public class C<E> implements Iterator<E> {
    private final Iterator<E> iterator;

    public C(Iterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }
}
