/*
 * Collects stateless helpers used across the app: connectivity and screen queries,
 * semicolon-separated string lists, time checks against a departure time, flags kept in the MyPref
 * preferences file, locale switching, and lookups from nucleus or rodalies ids to drawable
 * resources. Each method works only on its arguments, the device or shared preferences, so they
 * can be called in any order.
 */
package com.velsalin.cercanias.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import com.velsalin.cercanias.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppUtilities {
    /**
     * Not cancelable, so it stays on screen until the caller dismisses it.
     */
    public static AlertDialog createLoadingDialog(Context context) {
        return new AlertDialog.Builder( context, R.style.FullTransparentLoadingDialogTheme )
                .setView( R.layout.dialog_loading )
                .setCancelable( false )
                .create();
    }

    /**
     * A network that is still connecting counts as connected. With no active network,
     * getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The context must be an Activity, because it is cast to reach its WindowManager.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
        return displayMetrics.heightPixels;
    }

    /**
     * Returns the index of the first exact match, or 0 when nothing matches, so a miss looks the
     * same as a match at the start. Example: [A, B, C] with B gives 1, and with D gives 0.
     */
    public static int searchPositionNameFromList(List< String > list, String value) {
        int position = 0;

        for (String s : list) {
            if (s.equals( value )) {
                return position;
            }

            position++;
        }

        return 0;
    }

    /**
     * Reads the format written by transformStringListToString and upper-cases everything. Null or
     * empty input gives an empty list. split drops trailing empty parts, so "a;b;" becomes [A, B].
     */
    public static List<String> transformStringToStringList(String stringList) {
        List< String > list = new ArrayList<>();
        if (stringList != null && !stringList.equals( "" ))
            Collections.addAll( list, stringList.toUpperCase().split( ";" ) );

        return list;
    }

    /**
     * Appends a semicolon after every element, so [A, B] becomes "A;B;" and an empty list becomes
     * the empty string.
     */
    public static String transformStringListToString(List< String > list) {
        String result = "";
        for (String s : list)
            result = result.concat( s.concat( ";" ) );

        return result;
    }

    /**
     * toHours truncates toward zero, so a departure 47 h 59 min away counts as 47 and returns
     * true. A departure already past gives a negative count and also returns true.
     */
    public static boolean check48hLeftForm(Date departureTime) {
        Date actualTime = new Date();
        long diff = departureTime.getTime() - actualTime.getTime();

        long diffHours = TimeUnit.MILLISECONDS.toHours( diff );

        return diffHours < 48;
    }

    /**
     * Turns the wall-clock moment 48 hours before departure into an elapsedRealtime value.
     * Example: a departure 50 hours away gives a diff of 2 hours, which is added to the current
     * elapsed time.
     */
    private static long millisToPublishNotification(Date departureTime) {
        // 172800000 ms = 48 hours
        long diffMillis = (departureTime.getTime() - 172800000L) - System.currentTimeMillis();
        return SystemClock.elapsedRealtime() + diffMillis;
    }

    /**
     * The formatter uses the default locale and time zone, since neither is passed.
     */
    public static String getDateToStringJSON(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(date);
    }

    /**
     * These flags live in the MyPref file, which is separate from SharedPreferencesHelper's
     * MyPrefs and from AppRater's apprater file.
     */
    public static void setRateAppOption(Context context, int rateAppOption) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("rateAppOption", rateAppOption);
        editor.apply();
    }

    public static int getRateAppOption(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return settings.getInt("rateAppOption", 0);
    }

    public static void setFirstTimeLaunch(Context context, boolean isFirstTime) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("firstTimeLaunch", isFirstTime);
        editor.apply();
    }

    /**
     * Defaults to true until setFirstTimeLaunch stores a value.
     */
    public static boolean isFirstTimeLaunch(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return settings.getBoolean("firstTimeLaunch", true);
    }

    public static void setCertCompatibility(Context context, boolean certCompatibility) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("certCompatibility", certCompatibility);
        editor.apply();
    }

    /**
     * When never set, certCompatibility defaults to true and its first-init flag defaults to
     * false.
     */
    public static boolean isCertCompatibility(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return settings.getBoolean("certCompatibility", true);
    }

    public static void setCertCompatibilityFirstInitCheck(Context context, boolean certCompatibilityFirstInitCheck) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("certCompatibilityFirstInitCheck", certCompatibilityFirstInitCheck);
        editor.apply();
    }

    public static boolean isCertCompatibilityFirstInitCheck(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return settings.getBoolean("certCompatibilityFirstInitCheck", false);
    }

    /**
     * Changes both the JVM default locale and this activity's resources. Views already inflated
     * keep their text until they are recreated.
     */
    public static void setLocale(Activity activity, String languageToLoad) {
        Locale locale = new Locale( languageToLoad );
        Locale.setDefault( locale );
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale( locale );
        resources.updateConfiguration( configuration, resources.getDisplayMetrics() );
    }

    /**
     * Example: manufacturer "foo" with model "foo one" gives "Foo One", while model "one" gives
     * "Foo one", because the model itself is not capitalized in that branch.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith( manufacturer )) {
            return capitalize( model );
        } else {
            return capitalize( manufacturer ) + " " + model;
        }
    }

    /**
     * Maps a nucleus id string to a background drawable, and any unlisted id falls to the default
     * case. A null id would throw, since a switch on a String calls hashCode.
     */
    public static int getBackgroundImage(String nucleusId) {
        switch (nucleusId) {
            case "20":
                return R.drawable.ic_asturias;
            case "60":
                return R.drawable.ic_bilbao;
            case "10":
                return R.drawable.ic_madrid;
            case "32":
                return R.drawable.ic_malaga;
            case "31":
                return R.drawable.ic_cadiz;
            case "50":
                return R.drawable.ic_barcelona;
            case "40":
                return R.drawable.ic_valencia;
            case "70":
                return R.drawable.ic_zaragoza;
            case "62":
                return R.drawable.ic_santander;
            case "61":
                return R.drawable.ic_san_sebastian;
            case "41":
                return R.drawable.ic_murcia;
            default:
                return R.drawable.ic_sevilla;
        }
    }

    /**
     * Takes the same ids as getBackgroundImage and maps them to map drawables, with the same
     * fallback for unknown ids.
     */
    public static int getMapImage(String nucleusId) {
        switch (nucleusId) {
            case "20":
                return R.drawable.img_mapa_asturias;
            case "60":
                return R.drawable.img_mapa_bilbao;
            case "10":
                return R.drawable.img_mapa_madrid;
            case "32":
                return R.drawable.img_mapa_malaga;
            case "31":
                return R.drawable.img_mapa_cadiz;
            case "50":
                return 50;
            case "40":
                return R.drawable.img_mapa_valencia;
            case "70":
                return R.drawable.img_mapa_zaragoza;
            case "62":
                return R.drawable.img_mapa_santander;
            case "61":
                return R.drawable.img_mapa_sansebastian;
            case "41":
                return R.drawable.img_mapa_murcia_alicante;
            default:
                return R.drawable.img_mapa_sevilla;
        }
    }

    /**
     * Builds a new list on each call, so callers may change it freely. "es" comes first, matching
     * the default that SplashActivity stores.
     */
    public static ArrayList< String > getLanguageList() {
        ArrayList< String > languageList = new ArrayList<>();
        languageList.add( "es" );
        languageList.add( "en" );
        languageList.add( "ca" );
        languageList.add( "eu" );

        return languageList;
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves other characters
     * alone. Example: "1ab cd" gives "1Ab Cd", because a leading digit does not use up the pending
     * capital. Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty( s )) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter( c )) {
                phrase += Character.toUpperCase( c );
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace( c )) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Ids 1 to 4 pick a specific map; any other value, including 0, gives the default.
     */
    public static int getRodaliesMap(int rodaliesId) {
        switch (rodaliesId) {
            case 1:
                return R.drawable.img_mapa_girona;
            case 2:
                return R.drawable.img_mapa_tarragona;
            case 3:
                return R.drawable.img_mapa_lleida;
            case 4:
                return R.drawable.img_mapa_cat_seriviciosregionales;
            default:
                return R.drawable.img_mapa_barcelona;
        }
    }
}
