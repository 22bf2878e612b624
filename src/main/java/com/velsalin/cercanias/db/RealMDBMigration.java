/*
 * Acts as the Realm migration hook but defines no migration steps, so opening a database whose
 * stored schema is older than the configured version fails with IllegalStateException.
 */
package com.velsalin.cercanias.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import java.util.Locale;

public class RealMDBMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();

        // No migration steps are defined, so any schema version increase is unsupported
        if (oldVersion < newVersion) {
            throw new IllegalStateException(String.format(Locale.US, "Migration missing from v%d to v%d", oldVersion, newVersion));
        }
    }

    /**
     * All instances compare equal and share one hash, because the class holds no state.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && object instanceof RealMDBMigration;
    }

    @Override
    public int hashCode() {
        return RealMDBMigration.class.hashCode();
    }
}
