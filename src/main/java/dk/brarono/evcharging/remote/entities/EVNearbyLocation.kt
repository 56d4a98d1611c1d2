/*
 * Serializable value for one charging location with its position, distanceM, source, operator,
 * address and plug details.
 */
package dk.brarono.evcharging.remote.entities

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource
import kotlinx.serialization.Serializable

/**
 * Decoding uses Normal when chargingSpeed is absent, and every other field is required.
 */
@Serializable
data class EVNearbyLocation(
    val locationId: String,
    val longitude: Double,
    val latitude: Double,
    val distanceM: Int,
    val source: EVSource,
    val operatorCode: String,
    val name: String,
    val address: String,
    val chargingSpeed: EVChargingPlugSpeed = EVChargingPlugSpeed.Normal,
    val power: Int
)
