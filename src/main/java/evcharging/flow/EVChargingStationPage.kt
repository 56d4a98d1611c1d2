/*
 * Holds the state of one charging station page, including the station, its distance text, the
 * preferred payment method and the location state. Connectors are sorted once when the page is
 * created. getAvailableConnectors narrows that sorted list, and filterConnectors narrows it
 * further through a filter component. isConnectorPermitted checks a connector's permitted payment
 * ids against the preferred card's customer id.
 */
package evcharging.flow

import collections.CollectionUtils as ListUtils2
import com.android.volley.toolbox.a_2
import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import com.google.android.gms.internal.mlkit_vision_barcode.pc_2
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.logging2.Logger2

data class EVChargingStationPage(
    val hasArrived: Boolean,
    val distance: String,
    val chargingStation: EVChargingStation,
    val isRestrictedStation: Boolean,
    val showChargingGuide: Boolean,
    val preferredPaymentMethod: PaymentMethod?,
    val connectorIdLookupState: oc_2,
    val locationPermission: LocationPermission,
    val gpsEnabled: Boolean,
) {

    /**
     * Returns a new list in station order and excludes connectors for which pc_2.b returns no
     * price.
     */
    fun getAvailableConnectors(): MutableList<EVConnector> {
        val result = mutableListOf<EVConnector>()

        connectors.forEach {
            if (pc_2.b(it) != null) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * The list is sorted once at construction with the a_2(23) comparator. Because it is a body
     * property, it is not part of equals, hashCode or copy's parameters.
     */
    val connectors: List<EVConnector> =
        ListUtils2.sortedWith(chargingStation.connectors, a_2(23))

    suspend fun filterConnectors(filterComponentProtocol: BrameZaComponentProtocol): List<EVConnector> {
        // Order from the sorted connectors is preserved, and an empty result means no connector
        // both has a price and passes the filter.
        return getAvailableConnectors().filter { filterComponentProtocol.isFilteredIn(it) }
    }

    fun isConnectorPermitted(connector: EVConnector): Boolean {
        // Check for permitted payment method ids
        val connectorId = connector.connectorId
        // The lookup searches the station's unsorted connectors and takes the first match by id. A
        // connector not found on this station is logged and refused.
        val connectorPermittedIds =
            chargingStation.connectors.find { connectorId == it.connectorId }?.permittedPaymentIds
        if (connectorPermittedIds == null) {
            Logger2.autoStartLogger.debug("[ERROR] Failed to find permitted for connector $connectorId")
            return false
        }

        // Only an OkCard yields a customer id; any other method, or null, permits every connector
        // found. An empty permitted list also permits all. Otherwise, for example, customer id X
        // passes only if X is in the list.
        val paymentMethod = (preferredPaymentMethod as? OkCard)?.customerId
        if (paymentMethod == null || connectorPermittedIds.isEmpty()) {
            return true
        }

        return connectorPermittedIds.any { it == paymentMethod }
    }

    companion object
}
