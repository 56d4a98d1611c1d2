/*
 * Fetches all stations through the delegate's stations component and keeps those offering the
 * facility that matches the point-of-interest type. It then turns them into PointOfInterest2
 * entries and resolves the given promise with that list. It waits for the stations promise before
 * filtering, and it resolves its own promise on every path, with an error when no station list
 * comes back.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest

import dk.brarono.componentkit3.Promise
import app.common.ObserverKey
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import app.parking.UserTrackingComponent
import app.jalvanor.PointOfInterestType
import app.jalvorio.AdBlueFilter
import app.jalvorio.FuelFilter
import app.jalvorio.PointOfInterest2
import app.jalvorio.ShopFilter
import app.jalvorio.VacuumFilter
import app.jalvorio.WashFilter

internal class StationSuggestionsLoader(private val mDelegate: UserTrackingComponent, private val mPromise: Promise<List<PointOfInterest2>, Throwable, Any?>, private val mType: PointOfInterestType) {
    suspend fun load() {
        // The delegate must implement OKStationsComponentProtocol or the cast throws; each call
        // passes a new ObserverKey.
        val stationsProtocolsPromise = (mDelegate.delegate as OKStationsComponentProtocol).okStations(ObserverKey())
        val stationsHandleable = stationsProtocolsPromise.waitForResult()
        // A failed request and a null value both end in JalvoRioPointsOfInterestError.unknown
        // rather than in an empty list.
        val stationsProtocols = stationsHandleable.valueOrNull as List<StationProtocol>?
        if (stationsProtocols == null) {
            val error = JalvoRioPointsOfInterestError.unknown
            error.setHandled(false)
            mPromise.returnError(error)
            return
        }
        val validStationsProtocols: List<StationProtocol>
        // Each filter type keeps stations whose facilities include the one matching facility; any
        // other type keeps the whole list unfiltered.
        validStationsProtocols = if (mType is FuelFilter) {
            stationsProtocols.filter { stationProtocol -> stationProtocol.facilities.contains(StationFacility.fuel) }
        } else if (mType is WashFilter) {
            stationsProtocols.filter { stationProtocol -> stationProtocol.facilities.contains(StationFacility.wash) }
        } else if (mType is VacuumFilter) {
            stationsProtocols.filter { stationProtocol -> stationProtocol.facilities.contains(StationFacility.changingTable) }
        } else if (mType is ShopFilter) {
            stationsProtocols.filter { stationProtocol -> stationProtocol.facilities.contains(StationFacility.shop) }
        } else if (mType is AdBlueFilter) {
            stationsProtocols.filter { stationProtocol -> stationProtocol.facilities.contains(StationFacility.adBlue) }
        } else {
            stationsProtocols
        }
        // Each kept station becomes one PointOfInterest2, with its id converted by toString, the
        // requested type and isClosestToOrigin set to false; an empty list is still returned as a
        // value, not as an error.
        validStationsProtocols.map { validStationProtocol ->
            val poi = PointOfInterest2()
            poi.id = validStationProtocol.id.toString()
            poi.name = validStationProtocol.name
            poi.type = mType
            poi.location = validStationProtocol.location
            poi.facilities = validStationProtocol.facilities
            poi.isClosestToOrigin = false
            poi
        }.let { mPromise.returnValue(it) }
    }
}
