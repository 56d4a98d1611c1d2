package app.location2

/**
 * The limits a location fix must meet to be passed on: at most [maxAgeSeconds] old and an
 * accuracy radius of at most [maxAccuracy] meters.
 */
class LocationThreshold(
    val maxAgeSeconds: Double,
    val maxAccuracy: Double
)
