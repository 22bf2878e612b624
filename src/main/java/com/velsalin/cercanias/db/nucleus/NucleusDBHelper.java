/*
 * Stores the list of nuclei in Realm and converts between nucleus ids and display names in the
 * language read from SharedPreferencesHelper. setNucleusList replaces every stored row, and the
 * three lookups all read through getNucleusList. Each lookup picks the name column with the same
 * language mapping, so a name taken from getNucleusStringList leads back to its id through
 * getNucleusIdFromName.
 */
package com.velsalin.cercanias.db.nucleus;

import android.content.Context;

import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class NucleusDBHelper {

    public static void setNucleusList(Realm realm, List<Nucleus> nucleusList) {
        // Realm accepts writes only inside a transaction, and the delete and the inserts share
        // this one. Other readers therefore see either the old list or the complete new one.
        realm.beginTransaction();

        RealmResults<NucleusDB> realmResults = realm.where(NucleusDB.class).findAll();
        // Deletes every stored NucleusDB, so after the commit the table holds exactly one row per
        // element of nucleusList. An empty list leaves the table empty, and repeated ids become
        // separate rows.
        realmResults.clear();

        for (Nucleus nucleus : nucleusList) {
            NucleusDB nucleusDB = realm.createObject(NucleusDB.class);
            nucleusDB.setId(nucleus.getId());
            nucleusDB.setName_ca(nucleus.getName_ca());
            nucleusDB.setName_en(nucleus.getName_en());
            nucleusDB.setName_es(nucleus.getName_es());
            nucleusDB.setName_eu(nucleus.getName_eu());
        }

        realm.commitTransaction();
    }

    public static List<NucleusDB> getNucleusList(Context context) {
        Realm realm = Realm.getDefaultInstance();
        // Returns live query results from the default Realm, so the list reflects later writes and
        // stays tied to the calling thread. The context argument is not read.
        return realm.where(NucleusDB.class).findAll();
    }

    public static List<String> getNucleusStringList(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String language = sharedPreferencesHelper.getLanguage();

        List<String> stringList = new ArrayList<>();

        List<NucleusDB> nucleusDBS = getNucleusList(context);
        for (NucleusDB nucleusDB : nucleusDBS) {
            // Language codes other than ca, en and eu, such as fr, fall back to the Spanish name.
            // A null language makes this String switch throw NullPointerException.
            switch (language) {
                default:
                    stringList.add(nucleusDB.getName_es());
                    break;

                case "ca":
                    stringList.add(nucleusDB.getName_ca());
                    break;

                case "en":
                    stringList.add(nucleusDB.getName_en());
                    break;

                case "eu":
                    stringList.add(nucleusDB.getName_eu());
                    break;
            }
        }

        return stringList;
    }

    public static String getNucleusIdFromName(Context context, String nucleus) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String language = sharedPreferencesHelper.getLanguage();

        List<NucleusDB> nucleusDBS = getNucleusList(context);
        // Entries are checked in result order, and the first one whose name in the current
        // language equals nucleus wins. With the language set to ca, a Spanish name finds nothing.
        for (NucleusDB nucleusDB : nucleusDBS) {
            switch (language) {
                default:
                    if (nucleus.equals(nucleusDB.getName_es()))
                        return nucleusDB.getId();
                    break;

                case "ca":
                    if (nucleus.equals(nucleusDB.getName_ca()))
                        return nucleusDB.getId();
                    break;

                case "en":
                    if (nucleus.equals(nucleusDB.getName_en()))
                        return nucleusDB.getId();
                    break;

                case "eu":
                    if (nucleus.equals(nucleusDB.getName_eu()))
                        return nucleusDB.getId();
                    break;
            }
        }
        // Reached when no name matches, which includes an empty table.
        return null;
    }

    public static String getNucleusNameFromId(Context context, String nucleusId) {
        if (nucleusId == null) {
            return null;
        }
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String language = sharedPreferencesHelper.getLanguage();

        List<NucleusDB> nucleusDBS = getNucleusList(context);
        for (NucleusDB nucleusDB : nucleusDBS) {
            // Ids are compared exactly. The first matching row supplies its name in the current
            // language, using the same fallback to Spanish as the other methods.
            if (nucleusId.equals(nucleusDB.getId())) {
                switch (language) {
                    default:
                        return nucleusDB.getName_es();

                    case "ca":
                        return nucleusDB.getName_ca();

                    case "en":
                        return nucleusDB.getName_en();

                    case "eu":
                        return nucleusDB.getName_eu();
                }
            }
        }
        return null;
    }
}
