/*
 * Models the two ways an EV charging flow can begin behind one sealed type: a Location with a
 * charging location and possibly a chosen connector, or a UnitId with only a connector unit
 * string. The id comes from the location's locationId, or from wrapping a non-null unit string in
 * EVIdentifier. The remaining helpers read data that only a Location has, and give null or false
 * for UnitId.
 */
package torsaria.flowcomponents.ev2

import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import app.evcharging.model.EVIdentifier
import torsaria.definitions.ev.EVChargingProduct

sealed class EVChargingFlowInput {
    abstract val id: EVIdentifier?

    class Location(
        val evChargingLocation: EVChargingLocation,
        // Optional [EVConnector]
        val connector: EVConnector? = null
    ) : EVChargingFlowInput() {
        override val id: EVIdentifier
            get() = evChargingLocation.locationId
    }

    class UnitId(val connectorUnitId: String?) : EVChargingFlowInput() {

        override val id: EVIdentifier?
            get() = connectorUnitId?.let { EVIdentifier(it) }
    }

    val locationETA: String?
        get() = (this as? Location)?.evChargingLocation?.eta

    fun getSelectedConnectorDataOrNull(): EVChargingProduct? = when (this) {
        is Location -> {
            // A product is built only when a connector is chosen and that connector has an evseId;
            // if either is missing, or the input is a UnitId, the result is null.
            connector?.let { connector ->
                connector.evseId?.let { evseId ->
                    EVChargingProduct(
                        evChargingLocation.source,
                        evChargingLocation.locationId,
                        evseId,
                        connector.price.id,
                        connector.price.version,
                        connector
                    )
                }
            }
        }
        else -> null
    }

    fun hasConnectorData(): Boolean = (this as? Location)?.connector != null

    fun isRestrictedStation(): Boolean = (this as? Location)?.evChargingLocation?.isRestricted ?: false
}
