// Stand-in for the Realm mobile database (io.realm): the objects a query found; clear() deletes
// them from the store.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds a fixed list that never refreshes, unlike real live results; clear() matches stored
 * objects by identity and needs an open transaction.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void clear() {
        realm.checkWritable();
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        deleted.addAll(items);
        synchronized (Realm.STORE) {
            List<RealmObject> stored = Realm.STORE.get(clazz);
            if (stored != null) {
                stored.removeIf(deleted::contains);
            }
        }
        items.clear();
    }
}
