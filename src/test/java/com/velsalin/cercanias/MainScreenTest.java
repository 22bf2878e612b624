/*
 * Robolectric tests of the main screen: bottom navigation, the shop list and its links, the
 * published-version check with its update dialog, and the rate prompt's launch counting. Shared
 * server nodes and preferences are restored in finally blocks or set up at the start of each test.
 * The main screen reads its version and rater state from these.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.main.fav.FavFragment;
import com.velsalin.cercanias.ui.main.search.SearchFragment;
import com.velsalin.cercanias.ui.main.settings.SettingsFragment;
import com.velsalin.cercanias.ui.main.shop.ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

// J2 main screen, J7 favourites, J8 shop, J11 rate prompt
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Changes the installed version name that the package manager reports, which the app compares
     * with the published version.
     */
    private static void installedVersion(String versionName) {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionName = versionName;
    }

    /**
     * Dialog contexts usually wrap the activity, so the base contexts are unwrapped until the
     * activity or a plain context is reached.
     */
    private static boolean shownOn(Dialog dialog, Activity activity) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity)
            context = ((ContextWrapper) context).getBaseContext();
        return context == activity;
    }

    @Test
    public void bottomNavigationSwitchesTheFourTabs() {
        // The first tab after start is expected to be search.
        MainActivity main = startApp("10");
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(currentTab(main) instanceof SearchFragment);

        nav.setSelectedItemId(R.id.navigation_fav);
        idle();
        assertTrue(currentTab(main) instanceof FavFragment);
        assertNotNull(main.findViewById(R.id.appCompatImageView));

        nav.setSelectedItemId(R.id.navigation_shop);
        idle();
        assertTrue(currentTab(main) instanceof ShopFragment);
        RecyclerView shop = main.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Gasolineras España|Precios de combustible en todas las gasolineras.|Ver",
                "Sin anuncios|Usa la aplicación sin publicidad.|Ver"), rows(shop));
        // The second row's button must open that item's link.
        shop.getChildAt(1).findViewById(R.id.button).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.velsalin.cercanias",
                shadowOf(main).getNextStartedActivity().getDataString());

        nav.setSelectedItemId(R.id.navigation_settings);
        idle();
        assertTrue(currentTab(main) instanceof SettingsFragment);
    }

    @Test
    public void aLeftShopTabIsNoLongerUpdatedButAReturnedOneIs() {
        MainActivity main = startApp("10");
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_shop);
        idle();
        RecyclerView left = main.findViewById(R.id.recyclerView);
        nav.setSelectedItemId(R.id.navigation_settings);
        idle();
        DatabaseReference item = FirebaseDatabase.getInstance().getReference("shop/item3");
        try {
            item.setValue(Map.of("title", "Horarios", "description", "Otra app.", "link", "http://play.google.com/store"));
            idle();
            // The count stays at 2, so the left tab's listener was removed when the user moved
            // away.
            assertEquals(2, left.getAdapter().getItemCount());

            nav.setSelectedItemId(R.id.navigation_shop);
            idle();
            // Opening the tab again starts a fresh read that includes the third item.
            assertEquals(3, rows(main.findViewById(R.id.recyclerView)).size());
        } finally {
            item.setValue(null);
            idle();
        }
    }

    @Test
    public void aRecreatedMainScreenLeavesNoVersionCheckBehind() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = controller.get();
        controller.recreate();
        idle();
        DatabaseReference lastVersion = FirebaseDatabase.getInstance().getReference("lastVersion");
        try {
            lastVersion.setValue("9.9.9");
            idle();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // No dialog on the old activity means its version listener was removed when it was
            // destroyed.
            assertTrue(shown.stream().noneMatch(d -> shownOn(d, old)));
            assertTrue(shown.stream().anyMatch(d -> shownOn(d, controller.get())));
        } finally {
            // Restores the published version that the other tests compare against.
            lastVersion.setValue("1.3.2");
            idle();
        }
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateDialog() {
        // 1.2.9 is lower than the published version, so the update dialog must appear.
        installedVersion("1.2.9");
        MainActivity main = startApp("10");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.update_available_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No launch count is recorded while the update dialog is shown, so the rate prompt's
        // bookkeeping is skipped on that start.
        assertFalse(app().getSharedPreferences("apprater", 0).contains("launch_count"));

        dialog.findViewById(R.id.btPositive).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.velsalin.cercanias", store.getDataString());
    }

    @Test
    public void versionsAreComparedPartByPartNotAsText() {
        // Compared as text, "1.10.0" sorts before "1.3.2". Compared part by part, 10 is greater
        // than 3, so the installed version counts as newer.
        installedVersion("1.10.0");
        startApp("10");
        // A launch count of 1 shows the rate path ran, which happens only when no update dialog is
        // shown.
        assertEquals(1L, app().getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptShowsFromTheThirdLaunchAfterThreeDays() {
        SharedPreferences rater = app().getSharedPreferences("apprater", 0);
        // Seeds one earlier launch with the first launch two days ago.
        rater.edit().putLong("launch_count", 1).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L).commit();
        startApp("10");
        // Each start adds one to the launch count.
        assertEquals(2L, rater.getLong("launch_count", 0));
        startApp("10");
        // This is the third launch, but only two days have passed, so no prompt appears.
        assertNull("not three days yet", ShadowDialog.getLatestDialog());

        // Moving the first launch three days back lets the fourth start show the prompt.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 86400000L).commit();
        startApp("10");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btLater).performClick();
        assertFalse(dialog.isShowing());
        // Later resets the count to 0 without setting the never-again flag, so the prompt can
        // return.
        assertEquals(0L, rater.getLong("launch_count", -1));
        assertFalse(rater.getBoolean("dontshowagain", false));
    }

    @Test
    public void rateAndNoThanksStopThePromptForGood() {
        SharedPreferences rater = app().getSharedPreferences("apprater", 0);
        for (int button : new int[]{R.id.btRateApp, R.id.btNoThanks}) {
            // Clearing first keeps the two buttons independent. Five launches and a first launch
            // at 1 ms meet both thresholds.
            rater.edit().clear().putLong("launch_count", 5).putLong("date_firstlaunch", 1L).commit();
            MainActivity main = startApp("10");
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertTrue(rater.getBoolean("dontshowagain", false));
            Intent store = shadowOf(main).getNextStartedActivity();
            // Only the rate button opens the store listing. No-thanks starts nothing.
            assertEquals(button == R.id.btRateApp, store != null && "market://details?id=com.velsalin.cercanias".equals(store.getDataString()));

            // Resetting the dialog record makes getLatestDialog report only dialogs from the next
            // start.
            ShadowDialog.reset();
            startApp("10");
            // The never-again flag keeps the prompt away even though the thresholds are still met.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
