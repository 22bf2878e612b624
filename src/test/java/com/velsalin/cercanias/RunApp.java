/*
 * Runs the app end to end under Robolectric and prints what it shows instead of asserting
 * anything. It starts a TimetableServer and points the JVM proxy properties at the port it
 * reports, so the app's HTTP calls reach it. Then it opens the launcher activity, follows each
 * activity the app starts, answers every picker opened for a result, and prints the visible texts
 * of the screen it ends on. The row each picker gets comes from the nucleus system property, or
 * the first row when that property is unset. The server is stopped in a finally block, so a
 * failing run still releases it.
 */
package com.velsalin.cercanias;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import timetable.TimetableServer;

/**
 * The app's host: starts the launcher activity as the device's launcher would, follows every
 * activity it opens and prints the visible texts of the screen it reaches. Not a test; run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TimetableServer server = TimetableServer.start(0);
        // The http.proxyHost and http.proxyPort properties make the JVM's HTTP clients connect to
        // this local server for every request the app makes.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // This is the launch intent the package manager gives a device launcher; null means
            // there is no earlier screen to pause.
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    // Starts the activity of the intent and follows the activities it opens; a picker opened for a
    // result gets the user's choice (-Dnucleus, else the first row) and hands it back.
    private static Activity open(Intent intent, ActivityController<? extends Activity> previous) throws Exception {
        // The screen being left is paused and stopped, as the platform does when a new activity
        // covers it, before the next one is built.
        if (previous != null)
            previous.pause().stop();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        ShadowActivity.IntentForResult next;
        // Each pass takes one started activity off the shadow's queue, and the loop ends when the
        // activity has started nothing more.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            // A negative request code is taken as a plain start rather than one for a result, so
            // the app has moved on: the walk follows the new activity and returns the screen it
            // ends on.
            if (next.requestCode < 0)
                return open(next.intent, controller);
            Activity picker = open(next.intent, null);
            System.out.println("== " + picker.getClass().getSimpleName());
            print(picker.getWindow().getDecorView());
            RecyclerView list = picker.findViewById(R.id.recyclerView);
            // With -Dnucleus set, the first row whose title equals it exactly is clicked; if none
            // matches, no row is clicked before the action button is pressed.
            String choice = System.getProperty("nucleus");
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (choice == null || choice.contentEquals(row.getText())) {
                    list.getChildAt(i).performClick();
                    break;
                }
            }
            idle();
            // The action button makes the picker finish with a code and intent. Both are then
            // handed to the opener through receiveResult, which matches them to the request by the
            // original intent.
            picker.findViewById(R.id.btAction).performClick();
            idle();
            shadowOf(activity).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        return activity;
    }

    /**
     * Twenty rounds of idling the main looper, each followed by a 50 ms sleep (about one second in
     * all), give work on other threads time to post back before the next step reads the screen.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first walk. A view that is not shown is skipped together with its whole subtree. Any
     * TextView with non-empty text is printed, so buttons and edit fields, being TextView
     * subclasses, print as well.
     */
    private static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
