package station

import dk.brarono.evcharging.remote.entities.EVChargingStation

/**
 * The charging station looked up for a screen: found, or missing.
 */
sealed interface StationState

/** The station was found. */
data class StationFound(val station: EVChargingStation) : StationState

/** No station was found. */
data object StationMissing : StationState
