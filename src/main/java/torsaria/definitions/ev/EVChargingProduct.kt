/*
 * EV charging product describing a charging station, charger, price and connector, identified by
 * its connector and always typed evCharging.
 */
package torsaria.definitions.ev

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct

data class EVChargingProduct(
	val source: EVSource,
	val chargingStationId: EVIdentifier,
	val chargerId: EVIdentifier,
	val priceId: Int,
	val priceVersion: String,
	val connector: EVConnector,
	val isLocationVerified: Boolean = false
) : PurchaseProduct<Int>
{
    /**
     * Evaluated once at construction; any source other than EVSource.OK counts as roaming.
     */
    val isRoaming: Boolean = this.source != EVSource.OK

    /**
     * Purchase id is the connector's connectorId rather than the charger or station identifier.
     */
    override val id: Int
        get() = this.connector.connectorId
    override val type: ProductType
        get() = ProductType.evCharging
}
