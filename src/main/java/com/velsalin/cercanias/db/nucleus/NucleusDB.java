/*
 * Stores one nucleus in Realm with the same five string fields as Nucleus, plus setters so values
 * can be copied over one by one.
 */
package com.velsalin.cercanias.db.nucleus;

import io.realm.RealmObject;

/**
 * Nucleus stored in Realm.
 */
public class NucleusDB extends RealmObject {

    /**
     * The id carries no primary-key annotation, so Realm stores two objects with the same id as
     * two separate rows rather than merging them.
     */
    private String id;
    private String name_ca;
    private String name_en;
    private String name_es;
    private String name_eu;

    /**
     * Realm needs a public no-argument constructor to build managed instances of this class.
     */
    public NucleusDB() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_ca() {
        return name_ca;
    }

    public void setName_ca(String name_ca) {
        this.name_ca = name_ca;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public String getName_eu() {
        return name_eu;
    }

    public void setName_eu(String name_eu) {
        this.name_eu = name_eu;
    }
}
