// Stand-in for the Realm mobile database (io.realm): an in-memory object store shared by every
// instance in the JVM. The real library's native code does not load on a desktop JVM.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects sit in one static map with no persistence and no thread confinement, and init() ignores
 * its Context; a schema version lower than the stored one is accepted silently, where the real
 * library throws.
 */
public class Realm {
    static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static Long storedSchemaVersion;

    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        long version = defaultConfiguration == null ? 0 : defaultConfiguration.schemaVersion;
        if (storedSchemaVersion != null && version > storedSchemaVersion && defaultConfiguration.migration != null) {
            defaultConfiguration.migration.migrate(new DynamicRealm(), storedSchemaVersion, version);
        }
        if (storedSchemaVersion == null || version > storedSchemaVersion) {
            storedSchemaVersion = version;
        }
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already in progress");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkWritable();
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWritable();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (STORE) {
                STORE.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
        }
    }

    public void close() {
        closed = true;
        inTransaction = false;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }
}
