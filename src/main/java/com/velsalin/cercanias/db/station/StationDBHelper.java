/*
 * Station storage and lookup on a Realm database. setStationList replaces the stored StationDB
 * rows with a given list. The read methods fetch only the stations whose nucleusId equals the one
 * saved in SharedPreferencesHelper. The lookups then translate between station ids and display
 * names in the saved language, and each falls back to the Spanish name when the language is not
 * es, ca, eu or en. Every read goes through getStationList, so a change of saved nucleus or
 * language changes all results without touching the stored data.
 */
package com.velsalin.cercanias.db.station;

import android.content.Context;

import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class StationDBHelper {

    public static void setStationList(Realm realm, List<Station> stationList){
        // Deleting and re-inserting happen in one transaction, so the change becomes visible as a
        // whole at the commit.
        realm.beginTransaction();

        RealmResults<StationDB> stations = realm.where(StationDB.class).findAll();
        // Old rows are cleared first, so after the commit the table holds only the entries of
        // stationList, stations of every nucleus included.
        stations.clear();

        StationDB stationDB;

        for(Station station: stationList) {
            stationDB = realm.createObject(StationDB.class);
            stationDB.setId(station.getId());
            stationDB.setNucleusId(station.getNucleusId());
            stationDB.setName_ca(station.getName_ca());
            stationDB.setName_en(station.getName_en());
            stationDB.setName_es(station.getName_es());
            stationDB.setName_eu(station.getName_eu());
        }

        realm.commitTransaction();
    }

    public static List<StationDB> getStationList(Context ctx){
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(ctx);
        Realm realm = Realm.getDefaultInstance();

        // The result is a query on the default Realm instance, filtered on the nucleus currently
        // saved in preferences.
        return realm.where(StationDB.class).equalTo("nucleusId", sharedPreferencesHelper.getNucleusId()).findAll();
    }

    public static List<String> getStationStringList(Context ctx) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(ctx);
        String lang = sharedPreferencesHelper.getLanguage();

        List<String>  stringList = new ArrayList<>();

        for (StationDB stationDB : getStationList(ctx)) {
            switch (lang) {
                case "es":
                    stringList.add(stationDB.getName_es());
                    break;
                case "ca":
                    stringList.add(stationDB.getName_ca());
                    break;
                case "eu":
                    stringList.add(stationDB.getName_eu());
                    break;
                case "en":
                    stringList.add(stationDB.getName_en());
                    break;
                // Any other language code, for example "fr", lists the Spanish names.
                default:
                    stringList.add(stationDB.getName_es());
                    break;
            }
        }

        return stringList;
    }

    public static String getStationIdFromName(Context ctx, String name) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(ctx);
        String lang = sharedPreferencesHelper.getLanguage();

        // Names are compared only in the current language, so a Catalan name passed while the
        // language is "es" finds nothing. The first match wins, and null means no station of the
        // saved nucleus has that name.
        for (StationDB stationDB : getStationList(ctx)) {
            switch (lang) {
                case "es":
                    if (name.equals(stationDB.getName_es()))
                        return stationDB.getId();
                    break;
                case "ca":
                    if (name.equals(stationDB.getName_ca()))
                        return stationDB.getId();
                    break;
                case "eu":
                    if (name.equals(stationDB.getName_eu()))
                        return stationDB.getId();
                    break;
                case "en":
                    if (name.equals(stationDB.getName_en()))
                        return stationDB.getId();
                    break;
                default:
                    if (name.equals(stationDB.getName_es()))
                        return stationDB.getId();
                    break;
            }
        }

        return null;
    }

    public static String getStationNameFromId(Context ctx, String stationId) {
        // A null id skips the lookup and returns null, as does an id that is not among the
        // stations of the saved nucleus.
        if (stationId != null) {
            SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(ctx);
            String lang = sharedPreferencesHelper.getLanguage();

            for (StationDB stationDB : getStationList(ctx)) {
                if (stationId.equals(stationDB.getId())) {
                    switch (lang) {
                        case "es":
                            return stationDB.getName_es();
                        case "ca":
                            return stationDB.getName_ca();
                        case "eu":
                            return stationDB.getName_eu();
                        case "en":
                            return stationDB.getName_en();
                        default:
                            return stationDB.getName_es();
                    }
                }
            }
        }

        return null;
    }

}
