/*
 * Holds one station record for reading only, with no setters. The nucleusId value links each
 * station to the id of a Nucleus, and station lists are grouped per nucleus by that link.
 */
package com.velsalin.cercanias.db.station;

/**
 * Station as read from the Firebase "info/stations" node.
 */
public class Station {

    private String id;
    private String nucleusId;
    private String name_ca;
    private String name_en;
    private String name_es;
    private String name_eu;

    /**
     * Firebase's class mapping creates the object through this constructor and then fills the
     * private fields.
     */
    public Station() {
    }

    public String getId() {
        return id;
    }

    public String getNucleusId() {
        return nucleusId;
    }

    public String getName_ca() {
        return name_ca;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public String getName_eu() {
        return name_eu;
    }
}
