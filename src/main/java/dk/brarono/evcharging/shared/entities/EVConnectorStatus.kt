/*
 * Holds the reported status of one charging connector, with an optional price, and builds it from
 * a map of untyped values. fromMap returns null when any required field is missing or has another
 * type, and leaves absent price fields null. equals and hashCode both use the same seven
 * constructor values. key gathers the three identifying values into an EVConnectorStatusKey.
 */
package dk.brarono.evcharging.shared.entities

import app.evcharging.model.EVIdentifier
import app.logging2.Logger2 as Logger
import com.google.firebase.Timestamp
import java.util.HashMap
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class EVConnectorStatus(
    val connectorId: Int,
    val chargerId: EVIdentifier,
    val locationId: EVIdentifier,
    val status: EVChargingStatus.ConnectorStatus,
    val pricePerKwhInOere: Int? = null,
    val priceId: Int? = null,
    val priceStartTime: Long? = null,
) {
    // Identifies this connector by its charger, location and connector id
    val key = EVConnectorStatusKey(chargerId, locationId, connectorId)

    override fun toString(): String {
        return "EVConnectorStatus(connectorId=$connectorId, chargerId=$chargerId, locationId=$locationId, status=$status, pricePerKwhInOere=$pricePerKwhInOere, priceId=$priceId, priceStartTime=$priceStartTime)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EVConnectorStatus) return false
        if (connectorId != other.connectorId) return false
        if (chargerId != other.chargerId) return false
        if (locationId != other.locationId) return false
        if (status != other.status) return false
        if (pricePerKwhInOere != other.pricePerKwhInOere) return false
        if (priceId != other.priceId) return false
        if (priceStartTime != other.priceStartTime) return false

        return true
    }

    /**
     * Folds the fields in constructor order with multiplier 31, and a null optional adds 0.
     * Because equals checks the same seven fields, equal statuses always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = connectorId.hashCode()
        result = 31 * result + chargerId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (pricePerKwhInOere?.hashCode() ?: 0)
        result = 31 * result + (priceId?.hashCode() ?: 0)
        result = 31 * result + (priceStartTime?.hashCode() ?: 0)
        return result
    }


    companion object {
        fun fromMap(map: HashMap<String, Any?>) : EVConnectorStatus? {
            Logger.log("[EVConnectorStatus] data: $map")
            // connectorId must be a Long, and chargingStationId is upper-cased with Locale.ROOT so
            // the result does not depend on the device locale. A Double price is truncated by
            // toInt, so 249.9 becomes 249. priceStartTime turns a Firebase Timestamp into epoch
            // milliseconds.
            return EVConnectorStatus(
                (map["connectorId"] as? Long ?: return null).toInt(),
                EVIdentifier((map["chargingStationId"] as? String ?: return null).uppercase(Locale.ROOT)),
                EVIdentifier(map["locationId"] as? String ?: return null),
                EVChargingStatus.parseConnectorStatus(map["status"] as? String ?: return null),
                (map["pricePerKwhInOere"] as? Long)?.toInt()
                    ?: (map["pricePerKwhInOere"]as? Double)?.toInt(),
                (map["priceId"] as? Long)?.toInt(),
                (map["priceStartTime"] as? Timestamp)?.toDate()?.time
            )
        }
    }
}
