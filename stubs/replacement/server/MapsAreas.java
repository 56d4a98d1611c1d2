/*
 * Answers the app's Places and Directions requests from a list of places that is rebuilt on each
 * lookup. The list comes from the fixed addresses and the server's stations, and each station
 * gives a gas-station place and an address place with the same coordinates. Autocomplete folds æ,
 * ø, å and accents away and keeps places whose words start with each input word. It sorts
 * name-prefix hits first, then by great-circle distance from the origin, then by main text.
 * Directions places each stop from coordinates, a place id or the best autocomplete hit, then
 * builds straight legs whose points are encoded as polylines.
 */
package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Google's map services, which can't be had here, answered from the server's own address data: the
 * seeded addresses in {@link #ADDRESSES} and the stations ({@link ReplacementServer#stations}).
 *
 * `places`, the Places API (the Places stand-in's client, com.google.android.libraries.places.api.Places):
 * POST places/v1/places:autocomplete ({"input", "includedPrimaryTypes", "includedRegionCodes",
 * "origin", "sessionToken"}) gives {"suggestions": [{"placePrediction": {"placeId", "text",
 * "structuredFormat": {"mainText", "secondaryText"}, "types"}}]}: the places whose words begin with
 * each of the input's words, those whose name begins with the input first, then the nearest to the
 * origin; with the primary type "address" only addresses (a station counts as its street address,
 * under its own id); at most five. GET places/v1/places/{id} gives the place's id, displayName,
 * formattedAddress and location; an unknown id 404 in Google's error JSON.
 *
 * `googlemaps`, the Directions API (MapRouteComponent, the URL provider's googleMapsBaseUrl):
 * GET googlemaps/maps/api/directions/json?origin=&destination=&waypoints=&mode= gives one route
 * through the stops in order ("lat,lng", or an address the address data knows), each leg the
 * straight way between two stops, its polyline a point every 500 m (Google's encoded polyline), its
 * distance the way's length and its duration at the mode's speed (driving 70 km/h, bicycling
 * 15 km/h, walking 5 km/h, transit 40 km/h); status NOT_FOUND with no routes for a stop it can't
 * place.
 */
public class MapsAreas {

    static final String PLACES = "places";
    static final String GOOGLE_MAPS = "googlemaps";

    /** Addresses the server knows besides the stations': street, zip and city, latitude, longitude. */
    static final Object[][] ADDRESSES = {
            {"Rådhuspladsen 1", "1550 København V", 55.6759, 12.5690},
            {"Vesterbrogade 120", "1620 København V", 55.6700, 12.5420},
            {"Roskildevej 100", "2000 Frederiksberg", 55.6744, 12.5058},
            {"Hovedvejen 50", "2600 Glostrup", 55.6640, 12.4020},
            {"Algade 1", "4000 Roskilde", 55.6415, 12.0803},
            {"Vestergade 1", "5000 Odense C", 55.3959, 10.3833},
            {"Søndergade 1", "8000 Aarhus C", 56.1530, 10.2080},
    };

    private static final double LEG_POINT_METRES = 500;

    private final ReplacementServer server;

    MapsAreas(ReplacementServer server) {
        this.server = server;
    }

    /** A place of the address data. */
    static final class Place {
        final String id;
        final String name;
        final String street;
        final String zipCity;
        final double latitude;
        final double longitude;
        final boolean address;

        Place(String id, String name, String street, String zipCity, double latitude, double longitude, boolean address) {
            this.id = id;
            this.name = name;
            this.street = street;
            this.zipCity = zipCity;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        String mainText() {
            return address ? street : name;
        }

        String secondaryText() {
            return address ? zipCity + ", Danmark" : street + ", " + zipCity + ", Danmark";
        }

        String formattedAddress() {
            return street + ", " + zipCity + ", Danmark";
        }
    }

    /** Every place: the seeded addresses, each station as a gas station and as its street address. */
    List<Place> places() {
        List<Place> places = new ArrayList<>();
        for (int i = 0; i < ADDRESSES.length; i++) {
            Object[] a = ADDRESSES[i];
            places.add(new Place("addr-" + (i + 1), (String) a[0], (String) a[0], (String) a[1], (Double) a[2], (Double) a[3], true));
        }
        for (Map<String, Object> station : server.stations()) {
            Object id = station.get("Konceptanlaegsnr");
            String name = (String) station.get("Konceptanlaegsnavn");
            String street = (String) station.get("Adresselinje1");
            String zipCity = (String) station.get("Adresselinje2");
            double latitude = ((Number) station.get("Wgs84Breddegrad")).doubleValue();
            double longitude = ((Number) station.get("Wgs84Laengdegrad")).doubleValue();
            places.add(new Place("station-" + id, "OK " + name, street, zipCity, latitude, longitude, false));
            places.add(new Place("station-" + id + "-address", street, street, zipCity, latitude, longitude, true));
        }
        return places;
    }

    Place place(String id) {
        for (Place place : places()) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text.toLowerCase(Locale.ROOT)
                        .replace("æ", "ae").replace("ø", "oe").replace("å", "aa"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
    }

    /** Whether each word of the input begins a word of the text. */
    private static boolean matches(String text, String input) {
        String[] words = fold(text).split("[^\\p{Alnum}]+");
        for (String wanted : fold(input).trim().split("[^\\p{Alnum}]+")) {
            if (wanted.isEmpty()) {
                continue;
            }
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(wanted)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The address data's places for an autocomplete input, best first. */
    List<Place> autocomplete(String input, boolean addressesOnly, double[] origin) {
        List<Place> found = new ArrayList<>();
        if (input == null || input.trim().isEmpty()) {
            return found;
        }
        for (Place place : places()) {
            if (addressesOnly && !place.address) {
                continue;
            }
            if (matches(place.mainText() + " " + place.secondaryText(), input)) {
                found.add(place);
            }
        }
        String start = fold(input.trim());
        Comparator<Place> order = Comparator.comparing((Place p) -> fold(p.mainText()).startsWith(start) ? 0 : 1);
        if (origin != null) {
            order = order.thenComparingDouble(p -> metres(origin[0], origin[1], p.latitude, p.longitude));
        }
        found.sort(order.thenComparing(Place::mainText));
        return found.size() > 5 ? new ArrayList<>(found.subList(0, 5)) : found;
    }

    void answerPlaces(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(("/" + PLACES + "/").length());
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("v1/places:autocomplete")) {
                JsonNode body = server.mapper.readTree(exchange.getRequestBody());
                boolean addressesOnly = false;
                for (JsonNode type : body.path("includedPrimaryTypes")) {
                    addressesOnly |= type.asText().equals("address") || type.asText().equals("street_address");
                }
                JsonNode originNode = body.path("origin");
                double[] origin = originNode.has("latitude")
                        ? new double[] {originNode.path("latitude").asDouble(), originNode.path("longitude").asDouble()} : null;
                List<Map<String, Object>> suggestions = new ArrayList<>();
                // The body's includedRegionCodes and sessionToken are never read here, whereas
                // Google limits suggestions to the listed regions.
                for (Place place : autocomplete(body.path("input").asText(), addressesOnly, origin)) {
                    Map<String, Object> prediction = new LinkedHashMap<>();
                    prediction.put("place", "places/" + place.id);
                    prediction.put("placeId", place.id);
                    prediction.put("text", text(place.mainText() + ", " + place.secondaryText()));
                    Map<String, Object> structured = new LinkedHashMap<>();
                    structured.put("mainText", text(place.mainText()));
                    structured.put("secondaryText", text(place.secondaryText()));
                    prediction.put("structuredFormat", structured);
                    prediction.put("types", place.address ? List.of("street_address", "geocode") : List.of("gas_station", "point_of_interest", "establishment"));
                    if (origin != null) {
                        prediction.put("distanceMeters", Math.round(metres(origin[0], origin[1], place.latitude, place.longitude)));
                    }
                    suggestions.add(Map.of("placePrediction", prediction));
                }
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(Map.of("suggestions", suggestions)));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("v1/places/")) {
                Place place = place(path.substring("v1/places/".length()));
                if (place == null) {
                    error(exchange, 404, "NOT_FOUND", "Place not found: " + path.substring("v1/places/".length()));
                    return;
                }
                // The request's field mask is ignored and the same fields always come back,
                // whereas Google's Places API returns only the fields the mask names.
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("name", "places/" + place.id);
                details.put("id", place.id);
                details.put("displayName", Map.of("text", place.name, "languageCode", "da"));
                details.put("formattedAddress", place.formattedAddress());
                details.put("location", Map.of("latitude", place.latitude, "longitude", place.longitude));
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(details));
            } else {
                error(exchange, 404, "NOT_FOUND", "No such method: " + exchange.getRequestMethod() + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "INTERNAL", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> text(String text) {
        return Map.of("text", text);
    }

    private void error(HttpExchange exchange, int code, String status, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("status", status);
        ReplacementServer.send(exchange, code, server.mapper.writeValueAsString(Map.of("error", error)));
    }

    // Directions.

    void answerDirections(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(("/" + GOOGLE_MAPS + "/").length());
            if (!path.equals("maps/api/directions/json")) {
                ReplacementServer.send(exchange, 404, "Not found: " + path);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            List<double[]> stops = new ArrayList<>();
            List<String> names = new ArrayList<>();
            names.add(query.get("origin"));
            String waypoints = query.get("waypoints");
            if (waypoints != null && !waypoints.isEmpty()) {
                for (String waypoint : waypoints.split("\\|")) {
                    // The optimize:true flag is dropped, so the stops keep the order given and
                    // waypoint_order stays empty, whereas Google reorders optimised waypoints and
                    // reports the new order there.
                    if (!waypoint.equals("optimize:true")) {
                        // A via: waypoint becomes a full stop with its own leg here, whereas
                        // Google routes through a via waypoint without splitting the route into
                        // legs there.
                        names.add(waypoint.startsWith("via:") ? waypoint.substring(4) : waypoint);
                    }
                }
            }
            names.add(query.get("destination"));
            for (String name : names) {
                double[] stop = locate(name);
                if (stop == null) {
                    ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                            Map.of("status", "NOT_FOUND", "geocoded_waypoints", List.of(), "routes", List.of())));
                    return;
                }
                stops.add(stop);
            }
            String mode = query.getOrDefault("mode", "driving");
            ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                    Map.of("status", "OK", "routes", List.of(route(stops, mode)))));
        } catch (RuntimeException e) {
            ReplacementServer.send(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A stop as "lat,lng", a place id ("place_id:…") or an address the address data knows. */
    double[] locate(String stop) {
        if (stop == null || stop.isEmpty()) {
            return null;
        }
        String[] parts = stop.split(",");
        if (parts.length == 2) {
            try {
                return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException notCoordinates) {
                // an address with one comma
            }
        }
        if (stop.startsWith("place_id:")) {
            Place place = place(stop.substring("place_id:".length()));
            return place == null ? null : new double[] {place.latitude, place.longitude};
        }
        List<Place> found = autocomplete(stop, false, null);
        return found.isEmpty() ? null : new double[] {found.get(0).latitude, found.get(0).longitude};
    }

    private static double speedKmh(String mode) {
        switch (mode) {
            case "walking":
                return 5;
            case "bicycling":
                return 15;
            case "transit":
                return 40;
            default:
                return 70;
        }
    }

    /** One route through the stops: a leg between each two, straight, with a point every 500 m. */
    private static Map<String, Object> route(List<double[]> stops, String mode) {
        double speedKmh = speedKmh(mode);
        List<Map<String, Object>> legs = new ArrayList<>();
        List<double[]> all = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            double[] from = stops.get(i - 1);
            double[] to = stops.get(i);
            double length = metres(from[0], from[1], to[0], to[1]);
            int pieces = Math.max(1, (int) Math.ceil(length / LEG_POINT_METRES));
            List<double[]> points = new ArrayList<>();
            for (int p = 0; p <= pieces; p++) {
                double t = (double) p / pieces;
                points.add(new double[] {from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t});
            }
            if (all.isEmpty()) {
                all.addAll(points);
            } else {
                all.addAll(points.subList(1, points.size()));
            }
            int seconds = (int) Math.round(length / (speedKmh / 3.6));
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("start_location", location(from));
            step.put("end_location", location(to));
            step.put("polyline", Map.of("points", encode(points)));
            step.put("distance", distance(length));
            step.put("duration", duration(seconds));
            step.put("travel_mode", mode.toUpperCase(Locale.ROOT));
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("steps", List.of(step));
            leg.put("distance", distance(length));
            leg.put("duration", duration(seconds));
            leg.put("start_location", location(from));
            leg.put("end_location", location(to));
            legs.add(leg);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("summary", "");
        route.put("overview_polyline", Map.of("points", encode(all)));
        route.put("legs", legs);
        route.put("warnings", List.of());
        route.put("waypoint_order", List.of());
        return route;
    }

    private static Map<String, Object> location(double[] point) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", point[0]);
        location.put("lng", point[1]);
        return location;
    }

    private static Map<String, Object> distance(double metres) {
        String text = metres < 1000 ? Math.round(metres) + " m"
                : String.format(Locale.forLanguageTag("da-DK"), "%.1f km", metres / 1000);
        return Map.of("text", text, "value", Math.round(metres));
    }

    private static Map<String, Object> duration(int seconds) {
        int minutes = Math.max(1, Math.round(seconds / 60f));
        String text = minutes < 60 ? minutes + " min." : (minutes / 60) + " t. " + (minutes % 60) + " min.";
        return Map.of("text", text, "value", seconds);
    }

    /** Google's encoded polyline: each coordinate's change in 1e-5 degrees, zigzag, in 5-bit groups. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** The distance between two places on the earth's surface. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
