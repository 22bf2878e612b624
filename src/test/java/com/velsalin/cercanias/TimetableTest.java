/*
 * Tests TimetableActivity and the API client against a TimetableServer started once for the class.
 * The JVM HTTP proxy properties point at that server and are cleared once the class is done. Each
 * row is read as one "|"-joined string once the loading dialog has closed: a direct row gives
 * departure, arrival, duration and line. The cases are direct trains with a date change and the
 * return journey, a journey with a change of train, offline with retry, a failed download, the raw
 * API answer against the parser, and the parser on a local file.
 */
package com.velsalin.cercanias;

import static com.velsalin.cercanias.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.api.ApiClient;
import com.velsalin.cercanias.api.HorarioParser;
import com.velsalin.cercanias.model.Horario;
import com.velsalin.cercanias.ui.detail.TimetableActivity;
import com.velsalin.cercanias.utils.DateUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import timetable.TimetableServer;

// J5 timetable and J15 API call, against the timetable stand-in reached through the proxy setting
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    /**
     * Shared by every test; the failed-download test points the proxy elsewhere and must restore
     * this server's port afterwards.
     */
    private static TimetableServer server;

    @BeforeClass
    public static void startService() throws Exception {
        // The proxy port is read back from getPort, so it matches whatever port the server
        // reports.
        server = TimetableServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopService() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * startApp runs first so the nucleus is stored before the activity looks up station names; the
     * date text is turned into a Date through DateUtilities.
     */
    private static TimetableActivity open(String nucleusId, String from, String to, String date) {
        startApp(nucleusId);
        return Robolectric.buildActivity(TimetableActivity.class, TimetableActivity.getIntent(app(), nucleusId, from, to,
                DateUtilities.getStringToDate(date))).setup().get();
    }

    private static List<String> shown(TimetableActivity activity) throws InterruptedException {
        // The rows are read only after waitFor sees the loading dialog closed, so the list holds
        // the finished download.
        waitFor(() -> !activity.loadingDialog.isShowing());
        return rows(activity.findViewById(R.id.recyclerView));
    }

    private static String text(TimetableActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void directTrainsThenANewDateThenTheReturnJourney() throws Exception {
        // Ids 10000 and 17000 show as Príncipe Pío and Chamartín in nucleus 10.
        TimetableActivity activity = open("10", "10000", "17000", "14/12/2026");
        assertEquals("Príncipe Pío", text(activity, R.id.tvStationFrom));
        assertEquals("Chamartín", text(activity, R.id.tvStationTo));
        assertEquals("14/12/2026", text(activity, R.id.tvDate));
        List<String> monday = shown(activity);
        // Monday 14 December has 31 direct trains, the first C10 leaving at 06:15 and arriving at
        // 06:42, 27 minutes later.
        assertEquals("06:15|06:42|00:27|C10", monday.get(0));
        assertEquals(31, monday.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDuration).getVisibility());

        // Changing the date reloads the list; Sunday 13 December gives no rows.
        click(activity.findViewById(android.R.id.content), R.id.btChangeDate);
        pick(activity, "13/12/2026");
        assertEquals("13/12/2026", text(activity, R.id.tvDate));
        assertTrue("no C10 on Sundays", shown(activity).isEmpty());

        click(activity.findViewById(android.R.id.content), R.id.btChangeDate);
        pick(activity, "14/12/2026");
        // Waiting for the Monday reload to finish lets the return button act on a loaded screen.
        shown(activity);
        // The return button swaps from and to; the first C10 from Chamartín leaves at 06:25.
        click(activity.findViewById(android.R.id.content), R.id.btReturnTimetable);
        assertEquals("Chamartín", text(activity, R.id.tvStationFrom));
        assertEquals("06:25|06:52|00:27|C10", shown(activity).get(0));
    }

    @Test
    public void journeysWithAChangeShowBothLegsAndTheChangeStation() throws Exception {
        TimetableActivity activity = open("10", "35609", "70103", "14/12/2026");
        // A change row gives the first leg's departure and arrival, then the second leg's
        // departure and arrival, then both lines joined by " - ". The change is at Atocha, and the
        // duration column gives way to the transfer arrival.
        assertEquals("06:00|06:20|06:25|06:52|C4 - C2", shown(activity).get(0));
        assertEquals(app().getString(R.string.transfer_at, "Atocha"), text(activity, R.id.tvTransfer));
        assertEquals(View.GONE, activity.findViewById(R.id.tvDuration).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTransArrival).getVisibility());
    }

    @Test
    public void offlineClosesTheLoadingDialogAndRetryAsksAgain() throws Exception {
        // The current network is saved first so it can be put back before the retry.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        startApp("10");
        offline();
        TimetableActivity activity = Robolectric.buildActivity(TimetableActivity.class, TimetableActivity.getIntent(app(), "10", "18000", "17000",
                DateUtilities.getStringToDate("14/12/2026"))).setup().get();
        // Offline, the activity closes its loading dialog and shows the connection dialog in its
        // place.
        idle();
        assertFalse(activity.loadingDialog.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // With the network restored, retry closes the dialog and loads again; the first C4 from
        // 18000 to 17000 leaves at 06:20.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(dialog.getWindow().getDecorView(), R.id.btRetry);
        assertFalse(dialog.isShowing());
        assertEquals("06:20|06:32|00:12|C4", shown(activity).get(0));
    }

    @Test
    public void aFailedDownloadClosesTheLoadingDialogAndSaysSo() throws Exception {
        // Binding port 0 and closing at once gives a local port that nothing listens on, so
        // connecting through it fails.
        ServerSocket nobody = new ServerSocket(0);
        nobody.close();
        System.setProperty("http.proxyPort", String.valueOf(nobody.getLocalPort()));
        try {
            TimetableActivity activity = open("10", "10000", "17000", "14/12/2026");
            assertTrue(shown(activity).isEmpty());
            // The failure leaves an empty list and a toast starting with the read-error text.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error en la lectura."));
        } finally {
            // Puts back the class server's port whatever the outcome, since later tests share it.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void apiCallReturnsTheServiceAnswerAsADocument() throws Exception {
        // The API call's body arrives as a DOM Document. The same query, written out as a URL on
        // BuildConfig.API_BASE_URL, goes through HorarioParser, and the two row counts must agree.
        // The first Enlace is the change station's id.
        Document document = ApiClient.apiInterface().getTimetable("10", "35609", "70103", "20261214", "24", "00").execute().body();
        List<Horario> parsed = new HorarioParser(BuildConfig.API_BASE_URL + "?nucleo=10&o=35609&d=70103&df=20261214&hd=24&ho=00", app()).main();

        assertEquals(parsed.size(), document.getElementsByTagName("Horario").getLength());
        assertEquals("18000", document.getElementsByTagName("Enlace").item(0).getTextContent());
    }

    @Test
    public void parserReadsDirectAndChangeRows() throws Exception {
        // The parser accepts any URL, so a temporary file's URI serves as the source.
        File xml = File.createTempFile("horarios", ".xml");
        Files.writeString(xml.toPath(), "<Horarios>"
                + "<Horario><Linea>C 4</Linea><HoraSalida>06:20:00</HoraSalida><HoraLlegada>06:32:00</HoraLlegada><Duracion>00:12</Duracion></Horario>"
                + "<Horario><HoraLlegada>06:20:00</HoraLlegada><Duracion>00:52</Duracion><Transbordo><Enlace>18000</Enlace>"
                + "<Linea>C2</Linea><HoraSalida>06:25:00</HoraSalida><HoraLlegada>06:52:00</HoraLlegada></Transbordo></Horario></Horarios>");
        List<Horario> rows = new HorarioParser(xml.toURI().toString(), app()).main();
        xml.delete();

        // A direct row fills line, departure and arrival and leaves the transfer fields null; "C
        // 4" keeps its space.
        Horario direct = rows.get(0);
        assertEquals("C 4", direct.getLinea());
        assertEquals("06:32:00", direct.getHoraLlegada());
        assertNull(direct.getTransLinea());
        // In a change row the outer Linea and HoraSalida stay null, and the outer HoraLlegada
        // becomes the transfer arrival. Enlace is the change station. The Transbordo departure and
        // line fill the second leg, whose HoraLlegada, 06:52, is the final arrival.
        Horario change = rows.get(1);
        assertNull(change.getLinea());
        assertNull(change.getHoraSalida());
        assertEquals("18000", change.getTransEnlace());
        assertEquals("06:20:00", change.getTransHoraLlegada());
        assertEquals("06:25:00", change.getTransHoraSalida());
        assertEquals("06:52:00", change.getHoraLlegada());
        assertEquals("C2", change.getTransLinea());
    }
}
