/*
 * Wraps the MyPrefs preferences file with typed getters and setters for the app's saved state: the
 * last data update time, the chosen origin and destination stations, the selected nucleus, the
 * language and an ad flag. Setters write asynchronously with apply, and getters return a default
 * when a key was never written.
 */
package com.velsalin.cercanias.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Static, so every instance shares it and each constructor call reassigns it. Since all
     * instances open the same MyPrefs file, a later construction does not change which file is
     * used.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * This is a different file from the MyPref and apprater files used by AppUtilities and
     * AppRater.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    public static final String lastUpdateKey = "lastUpdateKey";
    public static final String stationFromIdKey = "stationFromIdKey";
    public static final String stationFromNameKey = "stationFromNameKey";
    public static final String stationToIdKey = "stationToIdKey";
    public static final String stationToNameKey = "stationToNameKey";
    public static final String nucleusIdKey = "nucleusIdKey";
    public static final String mustShowGasAppAdInSearchFragmentKey = "mustShowGasAppAdInSearchFragmentKey";
    public static final String nucleusNameKey = "nucleusNameKey";
    public static final String languageKey = "languageKey";

    public SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences( MyPREFERENCES, Context.MODE_PRIVATE );
    }

    public boolean saveLastUpdate(long lastUpdate) {
        return putLongInPreferences( lastUpdate, lastUpdateKey );
    }

    /**
     * Defaults to 0 when nothing has been saved yet.
     */
    public long getLastUpdate() {
        return sharedPreferences.getLong( lastUpdateKey, 0L);
    }

    public boolean setStationFromId(String stationFromId) {
        return putStringInPreferences( stationFromId, stationFromIdKey );
    }

    /**
     * The string getters return null when the key is unset; SplashActivity relies on this to
     * detect a missing language.
     */
    public String getStationFromId() {
        return sharedPreferences.getString( stationFromIdKey, null );
    }

    public boolean setStationFromName(String stationFromName) {
        return putStringInPreferences( stationFromName, stationFromNameKey );
    }

    public String getStationFromName() {
        return sharedPreferences.getString( stationFromNameKey, null );
    }

    public boolean setStationToId(String stationToId) {
        return putStringInPreferences( stationToId, stationToIdKey );
    }

    public String getStationToId() {
        return sharedPreferences.getString( stationToIdKey, null );
    }

    public boolean setStationToName(String stationToName) {
        return putStringInPreferences( stationToName, stationToNameKey );
    }

    public String getStationToName() {
        return sharedPreferences.getString( stationToNameKey, null );
    }

    public boolean setNucleusId(String nucleusId) {
        return putStringInPreferences( nucleusId, nucleusIdKey );
    }

    public String getNucleusId() {
        return sharedPreferences.getString( nucleusIdKey, null );
    }

    /**
     * The ad flag defaults to true and reads true until this is called. No method here sets it
     * back to true.
     */
    public void dontShowGasAppAdInSearchFragment() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean( mustShowGasAppAdInSearchFragmentKey, false );
        editor.apply();
    }

    public boolean mustShowGasAppAdInSearchFragment() {
        return sharedPreferences.getBoolean( mustShowGasAppAdInSearchFragmentKey, true );
    }

    public boolean setNucleusName(String nucleusName) {
        return putStringInPreferences( nucleusName, nucleusNameKey );
    }

    public String getNucleusName() {
        return sharedPreferences.getString( nucleusNameKey, null );
    }

    public boolean setLanguage(String language) {
        return putStringInPreferences( language, languageKey );
    }

    public String getLanguage() {
        return sharedPreferences.getString( languageKey, null );
    }

    /**
     * Always returns true, because apply queues the write and reports no result, so callers never
     * learn of a failed disk write.
     */
    private boolean putLongInPreferences(long value, String tag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong( tag, value );
        editor.apply();

        return true;
    }

    private boolean putIntInPreferences(int value, String tag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt( tag, value );
        editor.apply();

        return true;
    }

    /**
     * Writing null with putString removes the key, so the matching getter then returns its
     * default.
     */
    private boolean putStringInPreferences(String value, String tag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString( tag, value );
        editor.apply();

        return true;
    }
}
