/*
 * Drives SelectorActivity on its own through Robolectric for the three picker types used here:
 * type 1 lists stations, type 0 lists nuclei and type 2 shows a date picker. Each test builds the
 * picker with request code 101. It then reads the rows with SettingsTabTest.listed, where the
 * checked row ends in "*", and checks what comes back under ITEM_SELECTED. The first two tests
 * call startApp first so that a nucleus is or is not stored before the picker opens.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.DatePicker;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

// J4 picker
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Builds the picker from SelectorActivity.getIntent with request code 101, then drains the
     * main looper so the list is filled before any assertion reads it.
     */
    private static SelectorActivity open(int type, String selected) {
        SelectorActivity picker = Robolectric.buildActivity(SelectorActivity.class,
                SelectorActivity.getIntent(app(), type, selected, 101)).setup().get();
        idle();
        return picker;
    }

    @Test
    public void stationPickerChecksFiltersAndReturnsTheName() {
        startApp("10");
        // Nucleus 10 with "17000" passed as the current choice, so Chamartín starts out checked
        // among the five stations.
        SelectorActivity picker = open(1, "17000");
        assertEquals(Arrays.asList("Príncipe Pío", "Chamartín*", "Atocha", "Getafe Centro", "Alcalá de Henares"), SettingsTabTest.listed(picker));

        SearchView search = picker.findViewById(R.id.searchView);
        // The filter ignores case and matches inside names: "CHA" keeps Chamartín and also Atocha,
        // which holds "cha".
        search.setQuery("CHA", false);
        assertEquals(Arrays.asList("Chamartín*", "Atocha"), SettingsTabTest.listed(picker));
        // A query matching nothing raises the no-options toast and keeps the last non-empty list
        // on screen instead of emptying it.
        search.setQuery("xyz", false);
        assertEquals(app().getString(R.string.selector_activity_no_options), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Chamartín*", "Atocha"), SettingsTabTest.listed(picker));

        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("Chamartín", "Atocha*"), SettingsTabTest.listed(picker));

        click(picker.findViewById(android.R.id.content), R.id.btAction);
        assertTrue(picker.isFinishing());
        // The result code is the 101 given to getIntent, not RESULT_OK, and the extra carries the
        // station's name rather than its id.
        assertEquals(101, shadowOf(picker).getResultCode());
        assertEquals("Atocha", shadowOf(picker).getResultIntent().getStringExtra(SelectorActivity.ITEM_SELECTED));
    }

    @Test
    public void nothingCheckedStaysOpenAndBackReturnsNothing() {
        startApp(null);
        SelectorActivity picker = open(0, null);
        assertEquals(app().getString(R.string.choose_nucleus), AppDriver.texts(picker.findViewById(R.id.tvTitle)));
        assertEquals(Arrays.asList("Madrid", "Barcelona", "San Sebastián"), SettingsTabTest.listed(picker));

        click(picker.findViewById(android.R.id.content), R.id.btAction);
        // With no row checked, the action button leaves the picker open.
        assertFalse(picker.isFinishing());

        click(picker.findViewById(android.R.id.content), R.id.ibBack);
        assertTrue(picker.isFinishing());
        // Back closes the picker without setting any result intent.
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void datePickerStartsAtThePassedDateAndReturnsTheChosenOne() {
        // Date text is dd/MM/yyyy, and DatePicker months count from zero, so December reads as 11.
        SelectorActivity picker = open(2, "24/12/2026");
        DatePicker date = picker.findViewById(R.id.datePicker);
        assertEquals(2026, date.getYear());
        assertEquals(11, date.getMonth());
        assertEquals(24, date.getDayOfMonth());

        // Month 0 is January; the result comes back as dd/MM/yyyy with two-digit day and month,
        // "03/01/2027".
        date.updateDate(2027, 0, 3);
        click(picker.findViewById(android.R.id.content), R.id.btAction);
        assertEquals("03/01/2027", shadowOf(picker).getResultIntent().getStringExtra(SelectorActivity.ITEM_SELECTED));
    }
}
