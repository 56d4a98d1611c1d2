package app.location2

/**
 * A distance between two locations, in meters.
 */
class MonkeyDistance(val distance: Double)
