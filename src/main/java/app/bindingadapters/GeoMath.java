/*
 * Computes the great-circle distance in metres between two LatLng points using the haversine
 * formula on a sphere.
 */
package app.bindingadapters;

import com.google.android.gms.maps.model.LatLng;

public abstract class GeoMath {

    public static final double haversineDistance(LatLng from, LatLng to) {

        double earthRadius = 6371009.0d;

        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude);
        double lng2 = Math.toRadians(to.longitude);

        double dLat = lat1 - lat2;
        double dLng = lng1 - lng2;


        // a is the haversine of the central angle; the sign of each difference does not matter
        // because each half-angle sine is squared, so identical points give a = 0 and a distance
        // of 0.
        double a = Math.sin(dLat * 0.5d) * Math.sin(dLat * 0.5d)
                + Math.cos(lat2) * (Math.cos(lat1) * (Math.sin(dLng * 0.5d) * Math.sin(dLng * 0.5d)));

        double c = Math.asin(Math.sqrt(a)) * 2;

        return earthRadius * c;
    }
}
