// Stand-in for the Realm mobile database (io.realm): the app's hook for schema upgrades.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
