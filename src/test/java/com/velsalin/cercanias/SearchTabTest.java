/*
 * Tests the search tab of MainActivity with the AppDriver helpers. The first test covers a first
 * run that asks for the nucleus, then fills the from, to and date rows through pickers, swaps the
 * stations and checks the intent the search button starts. Other tests cover a cancelled first
 * nucleus picker, the flashed highlight on a missing station row, the app banner that hides for
 * good, and the map button. For Madrid the map button opens PhotoViewerActivity directly; for
 * Barcelona it first shows a five-item list. startApp(null) leaves a nucleus picker started, which
 * the first two tests answer.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsalin.cercanias.ui.detail.TimetableActivity;
import com.velsalin.cercanias.ui.main.MainActivity;
import com.velsalin.cercanias.ui.photoViewer.PhotoViewerActivity;
import com.velsalin.cercanias.ui.selectorPicker.SelectorActivity;
import com.velsalin.cercanias.utils.DateUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

// J3 search tab
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    /**
     * Reads a view's text as a String so it can be compared with assertEquals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunAsksTheNucleusAndSearchOpensTheTimetable() {
        MainActivity main = startApp(null);
        // Choosing Madrid stores nucleus id "10" and sets the tab's name and its Madrid background
        // image.
        pick(main, "Madrid");
        assertEquals("10", prefs().getNucleusId());
        assertEquals("Madrid", text(main, R.id.tvNucleus));
        assertEquals(R.drawable.ic_madrid, shadowOf(((ImageView) main.findViewById(R.id.ivNucleusBg)).getDrawable()).getCreatedFromResId());

        click(main.findViewById(android.R.id.content), R.id.llStationFrom);
        pick(main, "Getafe Centro");
        click(main.findViewById(android.R.id.content), R.id.llStationTo);
        pick(main, "Atocha");
        assertEquals("Getafe Centro", text(main, R.id.tvStationFrom));

        // The replace control swaps the two rows, and the stored from-station id follows the swap:
        // Atocha is "18000".
        click(main.findViewById(android.R.id.content), R.id.apivReplace);
        assertEquals("Atocha", text(main, R.id.tvStationFrom));
        assertEquals("Getafe Centro", text(main, R.id.tvStationTo));
        assertEquals("18000", prefs().getStationFromId());

        click(main.findViewById(android.R.id.content), R.id.llDate);
        // The date row shows the picker's text unchanged.
        pick(main, "24/12/2026");
        assertEquals("24/12/2026", text(main, R.id.tvDate));

        click(main.findViewById(android.R.id.content), R.id.btSearch);
        // The search intent carries ids rather than names: Atocha 18000 as from and Getafe Centro
        // 35609 as to after the swap. The date goes as a UTC string that must parse back to the
        // same Date as the dd/MM/yyyy text.
        Intent timetable = shadowOf(main).getNextStartedActivity();
        assertEquals(TimetableActivity.class.getName(), timetable.getComponent().getClassName());
        assertEquals("10", timetable.getStringExtra(TimetableActivity.NUCLEUS_ID));
        assertEquals("18000", timetable.getStringExtra(TimetableActivity.STATION_FROM));
        assertEquals("35609", timetable.getStringExtra(TimetableActivity.STATION_TO));
        assertEquals(DateUtilities.getStringToDate("24/12/2026"), DateUtilities.getUTCStringToDate(timetable.getStringExtra(TimetableActivity.DATE)));
    }

    @Test
    public void backingOutOfTheFirstNucleusPickerLeavesTheRowsWorking() {
        MainActivity main = startApp(null);
        // Answers the pending nucleus picker with RESULT_CANCELED and no data, as the back button
        // would.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();

        // With no nucleus chosen the map button starts nothing, but the station row still opens a
        // station picker (type 1).
        click(main.findViewById(android.R.id.content), R.id.fabMap);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main.findViewById(android.R.id.content), R.id.llStationFrom);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra(SelectorActivity.SELECTOR_TYPE, -1));
    }

    @Test
    public void searchWithAStationMissingFlashesOnlyTheMissingRow() {
        // Only the from-station is stored before start, so only the to row lacks a value.
        prefs().setStationFromId("18000");
        MainActivity main = startApp("10");
        View from = main.findViewById(R.id.llStationFrom);
        View to = main.findViewById(R.id.llStationTo);

        // The search is refused and nothing starts. The row that flashed is told apart by its
        // background being a ColorDrawable.
        click(main.findViewById(android.R.id.content), R.id.btSearch);

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(from.getBackground() instanceof ColorDrawable);
        assertTrue(to.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void gasAppBannerHidesForGoodAndRecordsTheTap() {
        MainActivity main = startApp("10");
        View banner = main.findViewById(R.id.llGasolineraApp);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Counts taken before and after the tap show that exactly one entry is added, tagged with
        // the search-tab origin.
        List<String> before = values("gasolineraAppLinkClicked");

        banner.performClick();

        assertEquals("http://play.google.com/store/apps/details?id=com.velsalin.gasolineras", shadowOf(main).getNextStartedActivity().getDataString());
        List<String> after = values("gasolineraAppLinkClicked");
        assertEquals(before.size() + 1, after.size());
        assertTrue(after.get(after.size() - 1).startsWith("SearchLink - "));
        // A fresh start with the same nucleus finds the banner gone, so the hidden state outlives
        // the activity.
        assertEquals(View.GONE, startApp("10").findViewById(R.id.llGasolineraApp).getVisibility());
    }

    @Test
    public void mapButtonOpensTheNucleusMapAndBarcelonaOffersFive() {
        MainActivity main = startApp("10");
        click(main.findViewById(android.R.id.content), R.id.fabMap);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(R.drawable.img_mapa_madrid, map.getIntExtra("PHOTO_VIEWER", 0));

        main = startApp("50");
        click(main.findViewById(android.R.id.content), R.id.fabMap);
        // For nucleus 50 the button opens a list dialog instead of the viewer; clicking item 1
        // opens the Girona map.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, options.getListView().getAdapter().getCount());
        shadowOf(options).clickOnItem(1);
        assertEquals(R.drawable.img_mapa_girona, shadowOf(main).getNextStartedActivity().getIntExtra("PHOTO_VIEWER", 0));
    }
}
