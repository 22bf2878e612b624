/*
 * Robolectric tests of what the splash screen does at start. It signs in, downloads nuclei and
 * stations into Realm, and saves the update timestamp, in that order. It skips the download when
 * up to date, and it handles being offline. A final test checks that a Realm schema version above
 * 1 is refused.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.velsalin.cercanias.db.RealMDBMigration;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.splash.SplashActivity;
import com.velsalin.cercanias.utils.SharedPreferencesHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// J1 app start and J13 schema migration
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartSignsInDownloadsAndOpensMain() {
        ActivityController<SplashActivity> splash = startSplash();

        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("es", prefs().getLanguage());
        assertEquals(1733900000000L, prefs().getLastUpdate());
        // Nucleus names come back in stored order.
        assertEquals(Arrays.asList("Madrid", "Barcelona", "San Sebastián"), NucleusDBHelper.getNucleusStringList(app()));
        // The station list is filtered by the chosen nucleus, so a nucleus must be chosen before
        // reading it.
        prefs().setNucleusId("10");
        assertEquals(Arrays.asList("Príncipe Pío", "Chamartín", "Atocha", "Getafe Centro", "Alcalá de Henares"),
                StationDBHelper.getStationStringList(app()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTimestampIsSavedOnlyOnceTheStationsAreStored() {
        startSplash();
        // Emptying the stations and zeroing the timestamp forces the second start to download
        // again.
        StationDBHelper.setStationList(Realm.getDefaultInstance(), new ArrayList<>());
        prefs().saveLastUpdate(0);
        prefs().setNucleusId("10");
        List<Integer> storedWhenSaved = new ArrayList<>();
        // Records how many stations are in Realm at the moment the timestamp key is written.
        SharedPreferences.OnSharedPreferenceChangeListener watch = (preferences, key) -> {
            if (SharedPreferencesHelper.lastUpdateKey.equals(key))
                storedWhenSaved.add(StationDBHelper.getStationList(app()).size());
        };
        app().getSharedPreferences(SharedPreferencesHelper.MyPREFERENCES, 0).registerOnSharedPreferenceChangeListener(watch);

        startSplash();

        // A single 5 shows the timestamp was written once, and only after all five stations were
        // stored.
        assertEquals(Arrays.asList(5), storedWhenSaved);
    }

    @Test
    public void laterServerChangesDoNotRunTheDownloadAgain() {
        ActivityController<SplashActivity> splash = startSplash();
        // Consumes the main screen's intent, so a later start would be visible as a non-null
        // intent.
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        try {
            // The server changes are made after the splash screen has finished its single
            // download.
            database.getReference("info/nucleus/99").setValue(Map.of("id", "99", "name_es", "Zaragoza"));
            database.getReference("info/stations/99999").setValue(Map.of("id", "99999", "nucleusId", "10", "name_es", "Delicias"));
            idle();

            // No second navigation means the one-time read did not fire again on the change.
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
            assertFalse(NucleusDBHelper.getNucleusStringList(app()).contains("Zaragoza"));
        } finally {
            // The finally block removes the added nodes so other tests see the original data.
            database.getReference("info/nucleus/99").setValue(null);
            database.getReference("info/stations/99999").setValue(null);
        }
    }

    @Test
    public void upToDateStartKeepsTheStoredCopy() {
        startSplash();
        Realm realm = Realm.getDefaultInstance();
        // Emptying the nuclei makes it visible whether the next start downloads again.
        NucleusDBHelper.setNucleusList(realm, new ArrayList<>());

        ActivityController<SplashActivity> splash = startSplash();

        // The list stays empty because the saved timestamp marks the data as current, so nothing
        // is fetched.
        assertTrue(NucleusDBHelper.getNucleusStringList(app()).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheConnectionErrorAndRetriesUntilCancelled() {
        offline();
        ActivityController<SplashActivity> splash = startSplash();

        TextView status = splash.get().findViewById(R.id.tvLoading);
        // The status text switches to the connection error title while the error dialog is up.
        assertEquals(app().getString(R.string.dialog_connection_error_title), status.getText().toString());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        // Retry closes the first dialog and, still offline, opens a new one.
        click(first.getWindow().getDecorView(), R.id.btRetry);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // Cancel closes the dialog and leaves the app on the splash screen, with nothing started.
        click(second.getWindow().getDecorView(), R.id.btCancel);
        assertFalse(second.isShowing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void schemaUpgradeFromTheAppsVersionIsRefused() {
        // The open instance is closed before the configuration changes, so the next
        // getDefaultInstance opens the file with schema version 2.
        Realm.getDefaultInstance().close();
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(2).migration(new RealMDBMigration()).build());

        IllegalStateException e = assertThrows(IllegalStateException.class, Realm::getDefaultInstance);
        // Opening a version-1 file as version 2 runs the migration, which must refuse this step
        // with exactly this message.
        assertEquals("Migration missing from v1 to v2", e.getMessage());
    }
}
