package app.parking.search;

/**
 * The companion of ParkingSamples. Its sample lists are ParkingSamples' own static fields.
 */
public final class ParkingSamplesCompanion {
}
