package dk.brarono.okstationskit.models.stations.mega_stations

/**
 * The error the OK stations kit's promises fail with (mega stations, recalculation trigger),
 * with the cause that made the kit's work fail.
 */
open class OkStationsKitError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
