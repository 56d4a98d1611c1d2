package shape.dk.okbil.pages.find.ev_charging.markers

import app.barcode.EVLocationCluster
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import statecontainers.Flow2
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

/**
 * Inputs arrive through the evaluate and select calls. Marker changes are exposed as batches on
 * the flows.
 */
interface EVMarkerComponentProtocol {
    val rennoFenMarkerUpdateFlow: Flow2<List<EVMarkerUpdate>>
    val normalMarkerUpdateFlow: Flow2<List<EVMarkerUpdate>>
    val restrictedLocationUpdateFlow:  Flow2<List<EVMarkerUpdate>>
    val localClusterUpdateFlow:  Flow2<List<EVMarkerUpdate>>
    val selectedMarkerFlow:  Flow2<EVMarkerItem?>
    fun invalidateMarkers()
    fun evaluateHomeChargers(homeChargers: List<RennoFenStation>)
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend fun evaluateLocations(
        normalLocations: List<EVChargingLocation>,
        normalClusters: List<EVLocationCluster>,
        restrictedLocations: List<EVChargingLocation>,
        isUpdate: Boolean
    )

    fun selectMarker(evMarkerItem: EVMarkerItem?)
}
