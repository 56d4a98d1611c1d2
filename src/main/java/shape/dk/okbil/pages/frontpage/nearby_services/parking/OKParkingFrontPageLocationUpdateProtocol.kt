/*
 * Callbacks a location source invokes on its delegate, plus the flow where the delegate publishes
 * nearby parking areas.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import dk.brarono.parkingkit.entities.areas.ParkingArea
import kotlinx.coroutines.flow.Flow
import app.location2.GeoLocation

interface OKParkingFrontPageLocationUpdateProtocol {
    val parkingAreasFlow: Flow<List<ParkingArea>>
    fun failedToReceiveLocation()
    fun didReceive(location: GeoLocation)
}
