/*
 * Helpers for Robolectric tests that start the app the way the launcher does and advance the main
 * looper until work settles. They follow the intents one activity starts into the next and answer
 * picker activities. They also read the Firebase database and turn RecyclerView rows into
 * comparable strings. Every UI step ends with idle() so posted callbacks run before the next
 * assertion.
 */
package com.velsalin.cercanias;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;
import com.velsalin.cercanias.ui.splash.SplashActivity;
import com.velsalin.cercanias.utils.DateUtilities;
import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: starts it from the launcher, waits for it, reads its screens. */
final class AppDriver {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferencesHelper prefs() {
        return new SharedPreferencesHelper(app());
    }

    /**
     * Runs every task queued on the main looper, which delivers posted Firebase and UI callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, idling between polls. It then asserts the
     * condition, so a timeout fails the test instead of returning quietly.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void offline() {
        // A null active network makes connectivity checks report the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static ActivityController<SplashActivity> startSplash() {
        // The launcher intent carries the manifest's MAIN/LAUNCHER action and category, like a tap
        // on the app icon.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        idle();
        return splash;
    }

    /** Starts the app with this nucleus already chosen and returns the main screen. */
    static MainActivity startApp(String nucleusId) {
        // With null, the stored nucleus choice is left as it is.
        if (nucleusId != null)
            prefs().setNucleusId(nucleusId);
        ActivityController<SplashActivity> splash = startSplash();
        // Whatever the splash screen started is taken as the main screen's intent, with its
        // extras.
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        // The splash screen is paused and stopped the way the system does when the next activity
        // covers it.
        splash.pause().stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the activity started something else. If nothing was started, next is null and
        // the call throws instead.
        assertTrue(type.getName().equals(next.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the picker the activity asked for, taps the row named answer (or sets the date) and
     * presses the action button, handing the result back as the system does.
     */
    static SelectorActivity pick(Activity host, String answer) {
        // Takes the request the host made with startActivityForResult, so the picker gets the same
        // intent and extras.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        SelectorActivity picker = Robolectric.buildActivity(SelectorActivity.class, request.intent).setup().get();
        idle();
        // The picker type is read from the request's extra. Type 2 is handled here with the date
        // picker, and any other type with the list.
        if (request.intent.getIntExtra(SelectorActivity.SELECTOR_TYPE, -1) == 2) {
            Calendar calendar = Calendar.getInstance();
            // The answer must use the dd/MM/yyyy display format. DatePicker.updateDate takes the
            // same zero-based month that Calendar.MONTH returns.
            calendar.setTime(DateUtilities.getStringToDate(answer));
            ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            RecyclerView list = picker.findViewById(R.id.recyclerView);
            // The answer must equal a whole row as rows() joins it. Otherwise indexOf gives -1,
            // getChildAt returns null and the click throws.
            list.getChildAt(rows(list).indexOf(answer)).performClick();
            idle();
        }
        click(picker.findViewById(android.R.id.content), R.id.btAction);
        // Hands the picker's result code and data to the host's onActivityResult, as the system
        // would after the picker finishes.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    /** The values stored under this path of the Firebase stand-in, in key order. */
    static List<String> values(String path) {
        List<String> values = new ArrayList<>();
        // A single-value listener reads the path once. Its callback runs on the main looper, so
        // the list is filled only by the idle() below.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Children come in key order. Each value is cast to String, so a non-string child
                // throws.
                for (DataSnapshot child : snapshot.getChildren())
                    values.add((String) child.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return values;
    }

    static Fragment currentTab(MainActivity main) {
        // The nav host's child manager marks the destination on screen as its primary navigation
        // fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Texts of the rows a RecyclerView shows, each row's TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        // Measuring and laying out the list makes it create child views. Without this, it has no
        // children to read, and rows below 8000 px are never created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are not visible, along with their whole subtrees, add nothing.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped, and "|" goes only between non-empty texts. For example, a
        // title, description and button give "Title|Desc|Ver".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), sb);
    }
}
