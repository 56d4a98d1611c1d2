package app.evcharging.overview

import app.location2.MonkeyDistance
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * A charger paired with its distance from the user, as the overview model sorts them.
 */
data class ChargerWithDistance(
    val charger: EVChargingLocation,
    val distanceToCharger: MonkeyDistance,
)
