package app.location2

/**
 * A distance between two locations, in meters. Callers read it as distance, meters or value; all
 * three are the same number.
 */
class MonkeyDistance(val distance: Double) {
    val meters: Double get() = distance
    val value: Double get() = distance
}
