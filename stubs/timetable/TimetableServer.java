// Stand-in for the timetable service that the app asks (horarios.jsp): a small HTTP server answering from stubs/timetable-data.txt.
package timetable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Each data line expands into one train per start time, from first to last in steps of the given
 * minutes. Requests are answered on the loopback address with direct trains from o to d whose
 * departure hour is from ho up to but not including hd. Only when there are none does it offer
 * one-change journeys, and it drops any journey that another leaves later than and arrives no
 * later than. A missing or malformed required parameter yields an empty list.
 */
public final class TimetableServer {

    /** One train: its stations in order and the minute of the day it is at each. */
    private record Train(String nucleus, String line, String days, List<String> stations, List<Integer> times) {
        int dep(int i) {
            return times.get(i);
        }
    }

    private record Leg(String line, int dep, int arr) {
    }

    /** A journey: one leg, or two legs with a change at station {@code change}. */
    private record Journey(Leg first, String change, Leg second) {
        int dep() {
            return first.dep;
        }

        int arr() {
            return second == null ? first.arr : second.arr;
        }
    }

    private final HttpServer server;
    private final List<Train> trains;

    private TimetableServer(HttpServer server, List<Train> trains) {
        this.server = server;
        this.trains = trains;
    }

    public static TimetableServer start(int port) throws IOException {
        List<Train> trains = load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TimetableServer s = new TimetableServer(http, trains);
        http.createContext("/cer/horarios/horarios.jsp", s::handle);
        http.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static List<Train> load() throws IOException {
        InputStream in = TimetableServer.class.getResourceAsStream("/timetable-data.txt");
        if (in == null) {
            throw new IOException("resource /timetable-data.txt not found");
        }
        List<Train> trains = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // nucleus;line;days;first-last/every;station+offset,...
                String[] f = line.split(";");
                String[] window = f[3].split("[-/]");
                int first = minutes(window[0]), last = minutes(window[1]), every = Integer.parseInt(window[2]);
                String[] stops = f[4].split(",");
                for (int start = first; start <= last; start += every) {
                    List<String> stations = new ArrayList<>();
                    List<Integer> times = new ArrayList<>();
                    for (String stop : stops) {
                        String[] p = stop.split("\\+");
                        stations.add(p[0]);
                        times.add(start + Integer.parseInt(p[1]));
                    }
                    trains.add(new Train(f[0], f[1], f[2], stations, times));
                }
            }
        }
        return trains;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        List<Journey> journeys;
        try {
            journeys = answer(q);
        } catch (RuntimeException e) {
            journeys = List.of(); // missing or malformed parameters: an empty answer
        }
        byte[] body = xml(journeys).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private List<Journey> answer(Map<String, String> q) {
        String o = q.get("o"), d = q.get("d");
        if (o.equals(d)) {
            return List.of();
        }
        int day = LocalDate.parse(q.get("df"), DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek().getValue();
        int ho = Integer.parseInt(q.getOrDefault("ho", "00")), hd = Integer.parseInt(q.getOrDefault("hd", "24"));
        List<Train> today = new ArrayList<>();
        for (Train t : trains) {
            if (t.nucleus().equals(q.get("nucleo")) && t.days().contains(String.valueOf(day))) {
                today.add(t);
            }
        }
        List<Journey> result = new ArrayList<>();
        for (Train t : today) {
            int i = t.stations().indexOf(o), j = t.stations().indexOf(d);
            if (i >= 0 && j > i && ho <= t.dep(i) / 60 && t.dep(i) / 60 < hd) {
                result.add(new Journey(new Leg(t.line(), t.dep(i), t.dep(j)), null, null));
            }
        }
        if (result.isEmpty()) {
            for (Train t : today) {
                int i = t.stations().indexOf(o);
                if (i < 0 || t.dep(i) / 60 < ho || t.dep(i) / 60 >= hd) {
                    continue;
                }
                for (int k = i + 1; k < t.stations().size(); k++) {
                    String x = t.stations().get(k);
                    Leg second = x.equals(d) ? null : earliest(today, x, d, t.dep(k));
                    if (second != null) {
                        result.add(new Journey(new Leg(t.line(), t.dep(i), t.dep(k)), x, second));
                        break;
                    }
                }
            }
            // drop a journey when another one leaves later and arrives no later
            List<Journey> all = result;
            result = new ArrayList<>();
            for (Journey a : all) {
                if (all.stream().noneMatch(b -> b.dep() > a.dep() && b.arr() <= a.arr())) {
                    result.add(a);
                }
            }
        }
        result.sort(Comparator.comparingInt(Journey::dep).thenComparingInt(Journey::arr));
        return result;
    }

    /** The earliest train leaving station x at or after minute {@code after} that later calls at d. */
    private static Leg earliest(List<Train> today, String x, String d, int after) {
        Leg best = null;
        for (Train t : today) {
            int a = t.stations().indexOf(x), b = t.stations().indexOf(d);
            if (a >= 0 && b > a && t.dep(a) >= after
                    && (best == null || t.dep(a) < best.dep() || t.dep(a) == best.dep() && t.dep(b) < best.arr())) {
                best = new Leg(t.line(), t.dep(a), t.dep(b));
            }
        }
        return best;
    }

    private static String xml(List<Journey> journeys) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Horarios>\n");
        for (Journey j : journeys) {
            sb.append("<Horario>").append(leg(j.first().line(), j.dep(), j.first().arr(), j.arr() - j.dep()));
            if (j.second() != null) {
                Leg s = j.second();
                sb.append("<Transbordo><Enlace>").append(j.change()).append("</Enlace>")
                        .append(leg(s.line(), s.dep(), s.arr(), s.arr() - s.dep())).append("</Transbordo>");
            }
            sb.append("</Horario>\n");
        }
        return sb.append("</Horarios>\n").toString();
    }

    private static String leg(String line, int dep, int arr, int duration) {
        return "<Linea>" + line + "</Linea><HoraSalida>" + time(dep) + ":00</HoraSalida><HoraLlegada>" + time(arr)
                + ":00</HoraLlegada><Duracion>" + time(duration) + "</Duracion>";
    }

    private static String time(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
