/*
 * Contract for a component that turns charging locations, clusters and home chargers into batched
 * marker updates. It exposes one flow per marker category, plus a flow of the selected item.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import app.barcode.EVLocationCluster
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import kotlinx.coroutines.flow.Flow

interface EVMarkerComponentProtocol {
    /**
     * Each emission is a List<EVMarkerUpdate>, the same shape that presentMarkerUpdateBatch
     * accepts.
     */
    val rennoFenMarkerUpdateFlow: Flow<List<EVMarkerUpdate>>
    val normalMarkerUpdateFlow: Flow<List<EVMarkerUpdate>>
    val restrictedLocationUpdateFlow:  Flow<List<EVMarkerUpdate>>
    val localClusterUpdateFlow:  Flow<List<EVMarkerUpdate>>
    /**
     * Nullable, so an emission may carry no selection.
     */
    val selectedMarkerFlow:  Flow<EVMarkerItem?>
    fun invalidateMarkers()
    fun evaluateHomeChargers(homeChargers: List<RennoFenStation>)
    suspend fun evaluateLocations(
        normalLocations: List<EVChargingLocation>,
        normalClusters: List<EVLocationCluster>,
        restrictedLocations: List<EVChargingLocation>,
        isUpdate: Boolean
    )

    fun selectMarker(evMarkerItem: EVMarkerItem?)
}
