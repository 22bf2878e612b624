package com.velsalin.cercanias;

import android.app.Application;

import com.velsalin.cercanias.db.RealMDBMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Hands the schema migration to Realm's default configuration.
 */
public class CercaniasApplication extends Application {

    // Versión del esquema de la base de datos local
    private static final long SCHEMA_VERSION = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // Raising SCHEMA_VERSION needs a matching step in RealMDBMigration; the schema test shows
        // that version 2 is refused with the current migration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new RealMDBMigration())
                .build());
    }
}
