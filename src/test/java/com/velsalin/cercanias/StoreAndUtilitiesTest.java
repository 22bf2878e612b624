/*
 * Checks code below the screens. The splash download fills the local store with nucleus and
 * station lists, which are read back in the stored language. Every generated view binding must
 * inflate under the app theme. The XMLUtil helpers create and find child elements. DateUtilities
 * converts between dd/MM/yyyy text, the yyyyMMdd API form and UTC strings.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velsalin.cercanias.api.XMLUtil;
import com.velsalin.cercanias.db.nucleus.NucleusDBHelper;
import com.velsalin.cercanias.db.station.StationDBHelper;
import com.velsalin.cercanias.utils.DateUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Arrays;
import java.util.Date;

// J12 local store, J14 view bindings, J16 XML helpers and the date formats
@RunWith(RobolectricTestRunner.class)
public class StoreAndUtilitiesTest {

    @Test
    public void aNewDownloadReplacesTheListsWhole() {
        // saveLastUpdate(0) makes the second splash run download again; the list sizes then show
        // three nuclei and Barcelona's three stations, nothing doubled from the first run.
        startSplash();
        prefs().saveLastUpdate(0);
        startSplash();
        assertEquals(3, NucleusDBHelper.getNucleusList(app()).size());
        prefs().setNucleusId("50");
        // Station lists are scoped to the stored nucleus, so setting "50" is what selects
        // Barcelona's stations.
        assertEquals(Arrays.asList("Barcelona-Sants", "Sitges", "Granollers Centro"), StationDBHelper.getStationStringList(app()));
    }

    @Test
    public void namesComeInTheStoredLanguageWithSpanishForAnyOther() {
        startSplash();
        prefs().setNucleusId("61");
        // In Basque, names come back translated, and lookups by name accept only the translated
        // form, so the Spanish name gives null.
        prefs().setLanguage("eu");
        assertEquals(Arrays.asList("Madril", "Bartzelona", "Donostia"), NucleusDBHelper.getNucleusStringList(app()));
        assertEquals("61", NucleusDBHelper.getNucleusIdFromName(app(), "Donostia"));
        assertNull(NucleusDBHelper.getNucleusIdFromName(app(), "San Sebastián"));
        assertEquals("11600", StationDBHelper.getStationIdFromName(app(), "Donostia"));
        assertEquals("Irun", StationDBHelper.getStationNameFromId(app(), "11511"));
        // Station lookups by id stay inside the current nucleus: "18000" belongs to nucleus 10, so
        // under 61 it is not found.
        assertNull("a station of another nucleus", StationDBHelper.getStationNameFromId(app(), "18000"));

        prefs().setLanguage("ca");
        assertEquals("Sant Sebastià", NucleusDBHelper.getNucleusNameFromId(app(), "61"));

        // A language with no stored names falls back to the Spanish ones, accents kept.
        prefs().setLanguage("fr");
        assertEquals(Arrays.asList("Madrid", "Barcelona", "San Sebastián"), NucleusDBHelper.getNucleusStringList(app()));
        assertEquals("San Sebastián", NucleusDBHelper.getNucleusNameFromId(app(), "61"));
        assertEquals(Arrays.asList("Irún", "San Sebastián"), StationDBHelper.getStationStringList(app()));
        // A null or unknown nucleus id gives null rather than an exception.
        assertNull(NucleusDBHelper.getNucleusNameFromId(app(), null));
        assertNull(NucleusDBHelper.getNucleusNameFromId(app(), "99"));
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater is wrapped in R.style.AppTheme, so the layouts inflate with the app's theme
        // attributes available.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.AppTheme));
        for (String name : new String[]{"ActivityTimetable", "DialogConnectionError", "DialogFailureServiceError", "DialogLoading",
                "DialogRateApp", "FragmentFav", "FragmentSearch", "FragmentSettings", "FragmentShop", "RowSelectorPicker",
                "RowShopItem", "RowTimetableItem", "UpdateAvailableDialogLayout"}) {
            // Each name maps to its generated class by the Binding suffix, and the static
            // inflate(LayoutInflater) is called by reflection; a renamed layout shows up here as
            // ClassNotFoundException.
            Class<?> type = Class.forName("com.velsalin.cercanias.databinding." + name + "Binding");
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
        }
    }

    @Test
    public void xmlHelpersCreateAndFindChildElements() throws Exception {
        Document document = XMLUtil.createDocument("Horarios");
        Element root = document.getDocumentElement();
        assertEquals("Horarios", root.getNodeName());
        // With false, a missing child gives null. Without the flag the getter creates the child,
        // and a second call returns the same element.
        assertNull(XMLUtil.getChildElement(root, "Horario", false));

        Element first = XMLUtil.getChildElement(root, "Horario");
        assertSame(first, XMLUtil.getChildElement(root, "Horario"));
        XMLUtil.createChildElement(root, "Horario");
        // The Horario added under first is nested, so root keeps two direct Horario children; an
        // empty name creates nothing and returns null.
        XMLUtil.createChildElement(first, "Horario");
        assertNull(XMLUtil.createChildElement(root, ""));
        assertEquals(2, XMLUtil.getChildElements(root, "Horario").size());
        // getDocument gives a new document with no child nodes.
        assertEquals(0, XMLUtil.getDocument().getChildNodes().getLength());
    }

    @Test
    public void datesRoundTripAndUnreadableTextGivesNull() {
        Date day = DateUtilities.getStringToDate("24/12/2026");
        assertEquals("24/12/2026", DateUtilities.getDateToString(day));
        // The API form is yyyyMMdd.
        assertEquals("20261224", DateUtilities.getDateToStringApi(day));
        Date now = new Date(1733900000000L);
        assertEquals(now, DateUtilities.getUTCStringToDate(DateUtilities.getDateToUTCString(now)));
        // Parsing is strict: 31 February is refused rather than rolled into March. Non-date text
        // also gives null, and so does a null UTC string.
        assertNull(DateUtilities.getStringToDate("31/02/2026"));
        assertNull(DateUtilities.getStringToDate("mañana"));
        assertNull(DateUtilities.getUTCStringToDate(null));
    }
}
