package app.location2;

/**
 * A point on the earth with the bearing and accuracy it was measured with, and the distance and
 * bearing to other points.
 */
public interface GeoLocation {
    double getLatitude();

    double getLongitude();

    float getBearing();

    float getAccuracy();

    boolean isWithin(GeoLocation location);

    boolean isCloserThan(double maxDistance, GeoLocation locationMaybe);

    float bearingTo(GeoLocation target);

    MonkeyDistance distanceTo(GeoLocation location);
}
