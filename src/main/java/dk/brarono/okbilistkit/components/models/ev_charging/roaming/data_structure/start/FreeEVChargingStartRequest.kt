/*
 * Serializable record of a charging station id, a connector number and a device id, where only the
 * device id has a default and may be left out.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start

import kotlinx.serialization.Serializable

@Serializable
data class FreeEVChargingStartRequest(
    val friendlyDeviceId: String = "",
    val chargingStationId: String,
    val connectorId: Int,
)
