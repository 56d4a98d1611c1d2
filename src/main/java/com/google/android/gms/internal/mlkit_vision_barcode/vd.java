package com.google.android.gms.internal.mlkit_vision_barcode;

import app.location2.GeoLocation;
import app.location2.SimpleLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import dk.brarono.parkingkit.entities.VehicleLocationPoint;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own location and payload helpers (placed in this package by the shrinker): coordinate
 * pairs that may be missing become a location or a parked vehicle's point, and a request payload is
 * put into the canonical form that its HMAC is computed over.
 */
public final class vd {
    private vd() {
    }

    /** The location at the two coordinates; null when either one is missing. */
    public static GeoLocation a(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new SimpleLocation(latitude, longitude);
    }

    /**
     * The payload with its members in the locale's collation order of their names (the canonical
     * order that the signature covers); values are kept as they are.
     */
    public static JsonObject b(JsonObject payload, Locale locale) {
        List<String> names = new ArrayList<>(payload.keySet());
        names.sort(Collator.getInstance(locale));
        JsonObject sorted = new JsonObject();
        for (String name : names) {
            sorted.add(name, payload.get(name));
        }
        return sorted;
    }

    /** The canonical payload as compact JSON text, the bytes that are signed. */
    public static String c(JsonObject payload) {
        return payload.toString();
    }

    /** The parked vehicle's point as a map position. */
    public static LatLng d(VehicleLocationPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** The parked vehicle's point at the two coordinates; null when either one is missing. */
    public static VehicleLocationPoint e(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new VehicleLocationPoint(latitude, longitude);
    }
}
