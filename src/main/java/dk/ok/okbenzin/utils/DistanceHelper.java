/*
 * Computes haversine distances in meters between two latitude/longitude pairs, through one lazily
 * created shared instance.
 */
package dk.ok.okbenzin.utils;

/**
 * Great-circle distances between coordinates, in meters (the unit of the station thresholds in
 * LocationManager).
 */
public class DistanceHelper {

    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private static DistanceHelper _instance;

    public static DistanceHelper getInstance() {
        if (_instance == null) {
            _instance = new DistanceHelper();
        }
        return _instance;
    }

    public float distFrom(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // Example: two points one degree of latitude apart on the same meridian give dLat ≈
        // 0.017453 and a ≈ 7.6e-5.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // From that a, c ≈ 0.017453 rad, so the result is ≈ 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Narrowed to float, which keeps about seven significant digits.
        return (float) (EARTH_RADIUS_METERS * c);
    }
}
