/*
 * Holds one nucleus record with an id and four name strings. Nothing in the code shown here sets
 * its fields, so they stay null until a mapper fills them after calling the no-argument
 * constructor.
 */
package com.velsalin.cercanias.db.nucleus;

/**
 * Nucleus as read from the Firebase "info/nucleus" node.
 */
public class Nucleus {

    private String id;
    private String name_ca;
    private String name_en;
    private String name_es;
    private String name_eu;

    /**
     * Firebase's class mapping needs a public no-argument constructor to create the object before
     * it fills the fields.
     */
    public Nucleus() {
    }

    public String getId() {
        return id;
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
