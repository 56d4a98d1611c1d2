package dk.brarono.evcharging.home.entities

import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVPlug
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Only connectorId is required when decoding; any other missing field takes its default, and the
 * plug is read from the "type" key.
 */
@Serializable
data class RennoFenConnector(
    val connectorId: Int,
    val name: String? = null,
    val power: Double = 0.0,
    @SerialName("type")
    val plug: EVPlug = EVPlug.OtherType,
    val status: EVChargingStatus.ConnectorStatus = EVChargingStatus.ConnectorStatus.unknown,
    val autoStart: Boolean = false,
    val transaction: RennoFenTransaction? = null
){
    // Derived from the status; declared outside the constructor so they are serialized
    // but not part of equals, hashCode or toString.
    val canStartCharging: Boolean = status.isUsable()
    val homeChargerCanStartCharging: Boolean = status.isChargeable()
    // Shortcut to get the connectors AC / DC type.
    val acdc: EVPlug.ACDC = plug.acdc

    companion object {
        /**
         * Builds a connector whose connectorId and whole-number power are each drawn from 1 to
         * 1000 inclusive; autoStart stays false and transaction null.
         */
        fun createRandom(
            status: EVChargingStatus.ConnectorStatus = EVChargingStatus.ConnectorStatus.available
        ): RennoFenConnector {
            return RennoFenConnector(
                status = status,
                connectorId = (1..1000).random(),
                name = "name: ${UUID.randomUUID()}",
                power = (1..1000).random().toDouble(),
                plug = EVPlug.entries.toTypedArray().random()
            )
        }
    }
}
