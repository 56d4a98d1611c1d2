// Stand-in for Google-Directions-Android's Routing (com.github.jd-alexander:library, old app; not
// served here): asks a directions server (JSON in the Directions API's form) for the route between
// two points through OkHttp, off the main thread, and reports to the listeners on it. The server's
// URL comes from the system property "directions.url" (default: the Directions API's own).
package com.directions.route;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs as an AsyncTask: onPreExecute tells each registered listener the routing started,
 * doInBackground builds a request from the first point (origin), the last point (destination) and
 * any middle points (pipe-joined waypoints), sends it to the URL in the directions.url property or
 * the default, and decodes the first route's overview polyline into a DrawableRoute, and
 * onPostExecute reports that route or a failure. Fewer than two points, an unparsable URL, a
 * non-OK status, no routes, an empty polyline or any exception all give null, which each listener
 * receives as onRoutingFailure.
 */
public class Routing extends AsyncTask<LatLng, Void, DrawableRoute> {
    public static final String URL_PROPERTY = "directions.url";
    private static final String DEFAULT_URL = "https://maps.googleapis.com/maps/api/directions/json";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public enum TravelMode {
        BIKING("bicycling"),
        DRIVING("driving"),
        WALKING("walking"),
        TRANSIT("transit");

        private final String value;

        TravelMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final Context context;
    private final TravelMode travelMode;
    private final List<RoutingListener> listeners = new ArrayList<>();

    public Routing(Context context, TravelMode travelMode) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.travelMode = travelMode;
    }

    public void registerListener(RoutingListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onPreExecute() {
        for (RoutingListener listener : listeners) {
            listener.onRoutingStart();
        }
    }

    /** points[0] is the start, the last point the destination, any others are waypoints. */
    @Override
    protected DrawableRoute doInBackground(LatLng... points) {
        if (points.length < 2) {
            return null;
        }
        HttpUrl base = HttpUrl.parse(System.getProperty(URL_PROPERTY, DEFAULT_URL));
        if (base == null) {
            return null;
        }
        HttpUrl.Builder url = base.newBuilder()
                .addQueryParameter("origin", format(points[0]))
                .addQueryParameter("destination", format(points[points.length - 1]))
                .addQueryParameter("sensor", "true")
                .addQueryParameter("mode", travelMode.getValue());
        if (points.length > 2) {
            StringBuilder via = new StringBuilder();
            for (int i = 1; i < points.length - 1; i++) {
                via.append(i > 1 ? "|" : "").append(format(points[i]));
            }
            url.addQueryParameter("waypoints", via.toString());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONArray routes = json.optJSONArray("routes");
            if (!"OK".equals(json.optString("status")) || routes == null || routes.length() == 0) {
                return null;
            }
            String encoded = routes.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
            DrawableRoute route = new DrawableRoute();
            List<LatLng> latLngs = new ArrayList<>();
            for (LatLng point : decodePolyline(encoded)) {
                route.addPoint(new Waypoint(point.latitude, point.longitude));
                latLngs.add(point);
            }
            if (latLngs.isEmpty()) {
                return null;
            }
            route.setLatLngs(latLngs);
            route.calculateBounds();
            route.calculatePolylineOptions(context);
            return route;
        } catch (Exception e) {
            Log.w("Routing", "Route request failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(DrawableRoute route) {
        for (RoutingListener listener : listeners) {
            if (route == null) {
                listener.onRoutingFailure();
            } else {
                listener.onRoutingSuccess(route);
            }
        }
    }

    private static String format(LatLng point) {
        return String.format(Locale.US, "%f,%f", point.latitude, point.longitude);
    }

    /** Decodes the Encoded Polyline Algorithm Format the Directions API uses. */
    static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> out = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && index < encoded.length());
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            out.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return out;
    }
}
