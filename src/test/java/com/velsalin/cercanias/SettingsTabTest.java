/*
 * Tests the settings tab of MainActivity, reached by selecting its bottom navigation item. The
 * nucleus row replaces the stored nucleus and clears the stored from-station. The language row's
 * choice changes the names read from the local store. Further rows open suggestions, the store
 * page, the update check and the app link. It also holds listed, the row reader that PickerTest
 * shares.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.ui.SuggestionActivity;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// J9 settings tab
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * When no nucleus is passed, startApp leaves the first nucleus picker queued. Taking it off
     * the queue here keeps later checks of started activities from seeing it. Selecting the item
     * on the navigation view and draining the looper brings up the settings fragment.
     */
    private static MainActivity openSettings(String nucleusId) {
        MainActivity main = startApp(nucleusId);
        if (nucleusId == null)
            shadowOf(main).getNextStartedActivityForResult();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle();
        return main;
    }

    private static String nucleus(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvNucleus)).getText().toString();
    }

    /** Names the picker listed, the checked one marked with "*". */
    static List<String> listed(SelectorActivity picker) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (String row : rows(list))
            names.add(row + (((ImageView) list.getChildAt(names.size()).findViewById(R.id.acivCheck)).getDrawable() != null ? "*" : ""));
        return names;
    }

    @Test
    public void nucleusRowChangesTheNucleusAndClearsTheStations() {
        // With no nucleus chosen, the row shows "-".
        assertEquals("-", nucleus(openSettings(null)));

        // A stored from-station that must be gone once the nucleus changes.
        prefs().setStationFromId("18000");
        MainActivity main = openSettings("10");
        assertEquals("Madrid", nucleus(main));
        click(main.findViewById(android.R.id.content), R.id.llNucleus);
        pick(main, "Barcelona");

        assertEquals("Barcelona", nucleus(main));
        assertEquals("50", prefs().getNucleusId());
        assertNull(prefs().getStationFromId());
        ImageView background = main.findViewById(R.id.ivNucleusBg);
        assertEquals(R.drawable.ic_barcelona, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void languageRowStoresTheChoiceAndNamesFollowIt() {
        MainActivity main = openSettings("61");
        click(main.findViewById(android.R.id.content), R.id.llLanguage);
        // pick returns the picker it answered, so its list can still be read after the choice.
        SelectorActivity languages = pick(main, "en");
        assertEquals(Arrays.asList("es", "en*", "ca", "eu"), listed(languages));

        assertEquals("en", prefs().getLanguage());
        // With "en" stored, nucleus 61 reads "San Sebastian" without the accent, and station names
        // follow the same language.
        assertEquals("San Sebastian", nucleus(main));
        assertEquals(Arrays.asList("Irun", "San Sebastian"), StationDBHelper.getStationStringList(app()));
    }

    @Test
    public void otherRowsOpenSuggestionsStoreAndUpdateCheck() {
        MainActivity main = openSettings("10");

        click(main.findViewById(android.R.id.content), R.id.llComments);
        assertEquals(SuggestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main.findViewById(android.R.id.content), R.id.llRate);
        assertEquals("http://play.google.com/store/apps/details?id=com.velsalin.cercanias", shadowOf(main).getNextStartedActivity().getDataString());

        // Clears earlier dialogs so getLatestAlertDialog can only return the one the update row
        // opens; with no newer version, its title is the no-update message.
        ShadowDialog.reset();
        click(main.findViewById(android.R.id.content), R.id.llUpdate);
        assertEquals(app().getString(R.string.no_update_available_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        List<String> before = values("gasolineraAppLinkClicked");
        click(main.findViewById(android.R.id.content), R.id.llGasolineraApp);
        List<String> after = values("gasolineraAppLinkClicked");
        assertEquals(before.size() + 1, after.size());
        // Same key as the search-tab banner, but the entry is tagged with the settings origin.
        assertTrue(after.get(after.size() - 1).startsWith("SettingsLink - "));
        assertEquals("http://play.google.com/store/apps/details?id=com.velsalin.gasolineras", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
