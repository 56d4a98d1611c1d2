// Stand-in for Google-Directions-Android's Waypoint (com.github.jd-alexander:library, old app; not
// served here): one point of a route.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

public class Waypoint {
    private final double latitude;
    private final double longitude;

    public Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
