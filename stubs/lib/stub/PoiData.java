/*
 * Stand-in support shared by the map, search and location stand-ins (com.baidu.mapapi.search.*,
 * com.amap.api.services.*, com.baidu.location, com.amap.api.location): it loads the small POI data
 * file stub/pois.json from the class path, searches it by keyword near a point, finds the entries
 * nearest to a point, gives the device position and posts answers to the main thread.
 */
package stub;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiData {

    /**
     * System property holding the device position as "lat,lng".
     */
    public static final String LOCATION_PROPERTY = "stub.location";
    public static final String DEFAULT_LOCATION = "30.274100,120.155100";

    private static final String FILE = "stub/pois.json";
    private static final double EARTH_RADIUS = 6371000.0;

    private static List<Poi> pois;

    /**
     * One entry of the data file.
     */
    public static final class Poi {
        public final String name;
        public final String address;
        public final String city;
        public final String type;
        public final double lat;
        public final double lng;

        public Poi(String name, String address, String city, String type, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.type = type;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * An entry with its distance in metres from the point a search was made around, or -1 when
     * the search had no point.
     */
    public static final class Hit {
        public final Poi poi;
        public final int distance;

        Hit(Poi poi, int distance) {
            this.poi = poi;
            this.distance = distance;
        }
    }

    private PoiData() {
    }

    public static synchronized List<Poi> all() {
        if (pois == null) {
            InputStream in = PoiData.class.getClassLoader().getResourceAsStream(FILE);
            if (in == null) {
                throw new IllegalStateException(FILE + " is not on the class path");
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                List<Poi> list = new Gson().fromJson(reader, new TypeToken<List<Poi>>() {
                }.getType());
                pois = Collections.unmodifiableList(list);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read " + FILE, e);
            }
        }
        return pois;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * Entries whose name, address or type contains the keyword (all entries for an empty keyword),
     * in the given city when one is given. With a centre, only entries within radius metres are
     * kept, nearest first; without one (center null) the file order is kept.
     */
    public static List<Hit> search(String keyword, String city, double[] center, double radius) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Hit> hits = new ArrayList<>();
        for (Poi poi : all()) {
            if (!sameCity(city, poi.city)) {
                continue;
            }
            if (!contains(poi.name, key) && !contains(poi.address, key) && !contains(poi.type, key)) {
                continue;
            }
            if (center == null) {
                hits.add(new Hit(poi, -1));
            } else {
                double d = distance(center[0], center[1], poi.lat, poi.lng);
                if (d <= radius) {
                    hits.add(new Hit(poi, (int) Math.round(d)));
                }
            }
        }
        if (center != null) {
            sortByDistance(hits);
        }
        return hits;
    }

    /**
     * The entries within radius metres of the point, nearest first, at most max of them.
     */
    public static List<Hit> nearest(double lat, double lng, double radius, int max) {
        List<Hit> hits = new ArrayList<>();
        for (Poi poi : all()) {
            double d = distance(lat, lng, poi.lat, poi.lng);
            if (d <= radius) {
                hits.add(new Hit(poi, (int) Math.round(d)));
            }
        }
        sortByDistance(hits);
        return hits.size() > max ? new ArrayList<>(hits.subList(0, max)) : hits;
    }

    /**
     * The entry nearest to the point.
     */
    public static Poi nearest(double lat, double lng) {
        return nearest(lat, lng, Double.MAX_VALUE, 1).get(0).poi;
    }

    /**
     * One page of a result list; empty past the end.
     */
    public static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = pageNum * pageSize;
        if (pageNum < 0 || pageSize <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /**
     * The device position {lat, lng}, read from the system property stub.location on each call.
     */
    public static double[] devicePosition() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /**
     * Runs the answer later on the main thread.
     */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }

    /**
     * "杭州" and "杭州市" name the same city; an empty city matches every entry.
     */
    private static boolean sameCity(String wanted, String city) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        String w = wanted.trim();
        return city.contains(w) || w.contains(city);
    }

    private static void sortByDistance(List<Hit> hits) {
        Collections.sort(hits, new Comparator<Hit>() {
            @Override
            public int compare(Hit a, Hit b) {
                return Integer.compare(a.distance, b.distance);
            }
        });
    }
}
