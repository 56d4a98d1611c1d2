/*
 * Serializable request naming a charging station, one of its connectors and a device, with
 * optional scheduled start and end times.
 */
package dk.brarono.evcharging.home.entities

import app.common.ScheduleDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class RennoFenStartRequest (
    val chargingStationId: String,
    val connectorId: Int,
    val friendlyDeviceId: String,
    @Serializable(with = ScheduleDateSerializer::class)
    val scheduledStart: Date?,
    @Serializable(with = ScheduleDateSerializer::class)
    val scheduledEnd: Date?
)
