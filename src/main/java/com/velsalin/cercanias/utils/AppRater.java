/*
 * Counts app launches in the apprater preferences file. It shows the rate dialog once there have
 * been at least three launches and three days have passed since the first one, unless the user has
 * opted out.
 */
package com.velsalin.cercanias.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppRater
{
    private final static String APP_TITLE = "Comando Carnaval";
    private final static String APP_PNAME = "com.comando.carnaval";

    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * The context must be an Activity, since it is cast to get its inflater. The editor is passed
     * to the dialog so its buttons can set dontshowagain or reset launch_count.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The window is computed in int arithmetic, 3*24*60*60*1000 = 259,200,000 ms, which
            // fits in an int. For example, the third launch shows the dialog only if that many ms
            // have passed since the stored first launch.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                DialogUtilities.showRateAppDialog( mContext, ((Activity)mContext).getLayoutInflater(), editor );
            }
        }

        editor.apply();
    }
}
