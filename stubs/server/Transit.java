/*
 * Stand-in for the app's backend, which can't be had here: its bus network. It holds the lines and stations of
 * data.json and computes the answers of the line calls: search, a line's stops in both directions, buses placed by a
 * simulated timetable from the clock, the timetable, stations nearest a position and route plans with one transfer.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.m;

final class Transit {
    /** Bus speed in metres a minute, and the minutes a bus stands at each stop. */
    static final double SPEED = 300, DWELL = 0.5;

    static final class Station {
        final String name;
        final double lat, lon;

        Station(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** A line as data.json gives it: its stops (names) in direction "2". */
    static final class Line {
        String code, name, price, begin, end;
        int interval;
        List<String> stops;
    }

    /** One direction of a line ("0" runs the stops backwards), with metres and minutes from its first stop. */
    static final class Run {
        final Line line;
        final String sxx;
        final List<String> names;
        final List<Station> stops = new ArrayList<>();
        final double[] metres, minutes;

        Run(Line line, String sxx, Map<String, Station> stations) {
            this.line = line;
            this.sxx = sxx;
            names = new ArrayList<>(line.stops);
            if (sxx.equals("0")) {
                Collections.reverse(names);
            }
            metres = new double[names.size()];
            minutes = new double[names.size()];
            for (int i = 0; i < names.size(); i++) {
                stops.add(stations.get(names.get(i)));
                metres[i] = i == 0 ? 0 : metres[i - 1] + metres(stops.get(i - 1).lat, stops.get(i - 1).lon, stops.get(i));
                minutes[i] = metres[i] / SPEED + i * DWELL;
            }
        }

        String first() {
            return names.get(0);
        }

        String last() {
            return names.get(names.size() - 1);
        }
    }

    /**
     * A bus on a run: the stop it last reached, whether it stands there, metres along the run and minutes since it
     * left; for a stop it comes to, the stops and metres to it and the minutes until it arrives.
     */
    static final class Bus {
        int at, stops, away, eta;
        boolean standing;
        double metres, minutes;
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final List<Run> runs = new ArrayList<>();

    Transit(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("stations").entrySet()) {
            JsonArray p = e.getValue().getAsJsonArray();
            stations.put(e.getKey(), new Station(e.getKey(), p.get(0).getAsDouble(), p.get(1).getAsDouble()));
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            Line line = new Gson().fromJson(e, Line.class);
            lines.put(line.code, line);
            runs.add(new Run(line, "2", stations));
            runs.add(new Run(line, "0", stations));
        }
    }

    static double metres(double lat, double lon, Station s) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(s.lat);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(s.lon - lon) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The station nearest a position {latitude, longitude}. */
    static Station nearest(Collection<Station> stations, double[] p) {
        return Collections.min(stations, Comparator.comparingDouble(s -> metres(p[0], p[1], s)));
    }

    static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /** Today's departures from the first stop, in minutes after midnight: every interval from begin, and end itself. */
    static List<Integer> departures(Line line) {
        List<Integer> list = new ArrayList<>();
        String[] b = line.begin.split(":"), e = line.end.split(":");
        int end = Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1]);
        for (int t = Integer.parseInt(b[0]) * 60 + Integer.parseInt(b[1]); t < end; t += line.interval) {
            list.add(t);
        }
        list.add(end);
        return list;
    }

    /** The buses on a run at a time of day (minutes after midnight). */
    static List<Bus> buses(Run run, double now) {
        List<Bus> buses = new ArrayList<>();
        int last = run.stops.size() - 1;
        for (int d : departures(run.line)) {
            Bus bus = new Bus();
            bus.minutes = now - d;
            if (bus.minutes < 0 || bus.minutes > run.minutes[last] + DWELL) {
                continue;
            }
            while (bus.at < last && run.minutes[bus.at + 1] <= bus.minutes) {
                bus.at++;
            }
            double since = bus.minutes - run.minutes[bus.at];
            bus.standing = since < DWELL || bus.at == last;
            bus.metres = run.metres[bus.at];
            if (!bus.standing) {
                double f = (since - DWELL) / (run.minutes[bus.at + 1] - run.minutes[bus.at] - DWELL);
                bus.metres += f * (run.metres[bus.at + 1] - run.metres[bus.at]);
            }
            buses.add(bus);
        }
        return buses;
    }

    /** The buses that have not yet passed stop c of a run, nearest first. */
    static List<Bus> approaching(Run run, int c, double now) {
        List<Bus> list = new ArrayList<>();
        for (Bus bus : buses(run, now)) {
            if (bus.at < c || bus.at == c && bus.standing) {
                bus.stops = c - bus.at;
                bus.away = (int) Math.round(run.metres[c] - bus.metres);
                bus.eta = (int) Math.ceil(Math.max(0, run.minutes[c] - bus.minutes));
                list.add(bus);
            }
        }
        list.sort(Comparator.comparingInt(bus -> bus.away));
        return list;
    }

    /** The first buses of a list as {text, distance} ("2站", "已到站") or as {count, distance}. */
    static List<Object> distance(List<Bus> coming, int max, boolean text) {
        List<Object> list = new ArrayList<>();
        for (Bus bus : coming.subList(0, Math.min(max, coming.size()))) {
            list.add(text ? m("text", bus.stops == 0 ? "已到站" : bus.stops + "站", "distance", bus.away)
                    : m("count", bus.stops, "distance", bus.away));
        }
        return list;
    }

    /** Direction "0", or "2" for any other value ("1" and "" included). */
    Run run(Line line, String sxx) {
        for (Run run : runs) {
            if (run.line == line && run.sxx.equals("0".equals(sxx) ? "0" : "2")) {
                return run;
            }
        }
        return null;
    }

    /** Stations and lines whose name (or line code) holds the keyword, case-insensitive. */
    Map<String, Object> search(String keyword, boolean withLines) {
        String k = keyword.toLowerCase();
        List<Object> found = new ArrayList<>(), lineList = new ArrayList<>();
        for (Station s : stations.values()) {
            if (s.name.toLowerCase().contains(k)) {
                found.add(m("statName", s.name));
            }
        }
        for (Line line : lines.values()) {
            if (withLines && (line.name.toLowerCase().contains(k) || line.code.toLowerCase().contains(k))) {
                lineList.add(m("lineCode", line.code, "lineName", line.name));
            }
        }
        return m("stations", found, "lines", lineList);
    }

    /** The lines through a station: terminals in direction 2 and the nearest bus that has not passed the station. */
    List<Object> stationLines(String name, double now, Set<String> favourites) {
        List<Object> rows = new ArrayList<>();
        for (Line line : lines.values()) {
            Run run = run(line, "2");
            if (run.names.contains(name)) {
                rows.add(m("lineCode", line.code, "lineName", line.name, "startStatName", run.first(), "endStatName", run.last(),
                        "is_collection", favourites.contains(line.code) ? "1" : "0",
                        "distance", distance(approaching(run, run.names.indexOf(name), now), 1, false)));
            }
        }
        return rows;
    }

    /** The ten stations nearest a position, nearest first (in data order with distance -1 when there is none). */
    List<Object> nearby(double[] p, double now, Set<String> favourites) {
        List<Station> list = new ArrayList<>(stations.values());
        if (p != null) {
            list.sort(Comparator.comparingDouble(s -> metres(p[0], p[1], s)));
        }
        List<Object> rows = new ArrayList<>();
        for (Station s : list.subList(0, Math.min(10, list.size()))) {
            rows.add(m("statName", s.name, "distance", p == null ? -1 : (int) Math.round(metres(p[0], p[1], s)),
                    "statLatitude", String.valueOf(s.lat), "statLongitude", String.valueOf(s.lon),
                    "lines", stationLines(s.name, now, favourites)));
        }
        return rows;
    }

    /** A line in one direction: stops, buses, the current stop (named, else nearest the position, else the first). */
    Map<String, Object> detail(Line line, String sxx, String current, double[] p, double now, boolean collected) {
        Run run = run(line, sxx);
        int c = run.names.contains(current) ? run.names.indexOf(current) : p == null ? 0 : run.stops.indexOf(nearest(run.stops, p));
        List<Object> stops = new ArrayList<>(), cars = new ArrayList<>();
        for (int i = 0; i < run.stops.size(); i++) {
            Station s = run.stops.get(i);
            stops.add(m("statName", s.name, "stationOrder", i + 1, "statLatitude", String.valueOf(s.lat),
                    "statLongitude", String.valueOf(s.lon)));
        }
        for (Bus bus : buses(run, now)) {
            cars.add(m("stationID", bus.at + 1, "biaoji", bus.standing ? 1 : 0));
        }
        List<Bus> coming = approaching(run, c, now);
        String next = "今日已收班", estimate = "--";
        for (int d : departures(line)) {
            if (d >= now) {
                next = hhmm(d);
                estimate = (int) Math.ceil(d - now + run.minutes[c]) + "分钟";
                break;
            }
        }
        return m("current_station", m("statName", run.names.get(c)), "stations", stops,
                "plan", m("planBegin", line.begin, "planEnd", line.end), "linePrice", line.price,
                "is_collection", collected ? 1 : 0, "estimateTime", coming.isEmpty() ? estimate : coming.get(0).eta + "分钟",
                "nextcarstart", next, "cars", cars, "distance", distance(coming, 3, true));
    }

    Map<String, Object> timetable(Line line, String sxx, String date) {
        Run run = run(line, sxx);
        List<String> times = new ArrayList<>();
        for (int d : departures(line)) {
            times.add(hhmm(d));
        }
        return m("startstation", run.first(), "endstation", run.last(), "plan", m("begin", line.begin, "end", line.end),
                "linePrice", line.price, "date", date, "detail", times);
    }

    private static Map<String, Object> leg(Run run, int from, int to) {
        return m("name", run.line.name, "origin", run.names.get(from), "destination", run.names.get(to),
                "price", run.line.price, "planBegin", run.line.begin, "planEnd", run.line.end,
                "stations", new ArrayList<>(run.names.subList(from + 1, to + 1)));
    }

    /** A plan: run a from stop i to x, then (if b is given) run b from stop k to end; {stops ridden, transfers, plan}. */
    private static Object[] plan(Run a, int i, int x, Run b, int k, int end, double now) {
        Map<String, Object> plan = leg(a, i, x);
        plan.put("distance", distance(approaching(a, i, now), 1, true));
        plan.put("transfer", b == null ? new ArrayList<>() : Collections.singletonList(leg(b, k, end)));
        return new Object[]{x - i + end - k, b == null ? 0 : 1, plan};
    }

    /**
     * Route plans between two stations: direct rides, and rides with one transfer at a stop of the same name (the one
     * with the fewest stops for each pair of line directions), ranked by the stops ridden, then the transfers; ten at most.
     */
    List<Object> plans(String from, String to, double now) {
        List<Object[]> found = new ArrayList<>();
        for (Run a : runs) {
            int i = a.names.indexOf(from), j = a.names.indexOf(to);
            if (i >= 0 && j > i) {
                found.add(plan(a, i, j, null, 0, 0, now));
            }
            for (Run b : i < 0 || j > i ? Collections.<Run>emptyList() : runs) {
                int end = b.names.indexOf(to), x = 0, k = 0;
                for (int n = i + 1; b.line != a.line && n < a.names.size(); n++) {
                    int at = b.names.indexOf(a.names.get(n));
                    if (at >= 0 && at < end && (x == 0 || n - i + end - at < x - i + end - k)) {
                        x = n;
                        k = at;
                    }
                }
                if (x > 0) {
                    found.add(plan(a, i, x, b, k, end, now));
                }
            }
        }
        found.sort(Comparator.comparingInt((Object[] f) -> (Integer) f[0]).thenComparingInt(f -> (Integer) f[1]));
        List<Object> plans = new ArrayList<>();
        for (Object[] f : found.subList(0, Math.min(10, found.size()))) {
            plans.add(f[2]);
        }
        return plans;
    }
}
