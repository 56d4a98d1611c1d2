package dk.brarono.evcharging.remote.entities.accessgroup

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Location entities from a EV Access Group
@Serializable
data class EVAccessGroupLocation(
    @SerialName("location_id") val locationId: String,
    val name: String?,
    val address: String?,
    val longitude: Double,
    val latitude: Double,
    @SerialName("max_power") val maxPower: Float,
    @SerialName("charging_speed") val chargingSpeed: EVChargingPlugSpeed,
)
