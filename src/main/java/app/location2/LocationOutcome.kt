package app.location2

/**
 * What one location update brought: a [LocationSuccess] with the location, or [LocationFailure].
 */
sealed class LocationOutcome
