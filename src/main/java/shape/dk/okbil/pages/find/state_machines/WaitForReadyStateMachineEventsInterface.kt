/*
 * Events WaitForReadyStateMachine reacts to, each handled inside async there. mapReady,
 * locationAvailable, stateMachineReady, locationPermissionAvailable and mapFilterTypeAvailable act
 * only on their first call. Station and parking events may repeat until internal state is done,
 * and gpsStateAvailable acts every time.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import java.util.ArrayList

interface WaitForReadyStateMachineEventsInterface {
    fun mapReady()

    fun stationsAvailable(stations: ArrayList<StationProtocol>)
    fun stationsNotAvailable()

    fun parkingAreasAvailable(parkingAreas: ArrayList<ParkingAreaProtocol>)
    fun parkingAreasNotAvailable()

    fun locationAvailable()

    fun gpsStateAvailable(gpsState: Boolean)

    fun mapFilterTypeAvailable(filter: MapFilter)

    fun locationPermissionAvailable(locationPermission: LocationPermission)

    fun stateMachineDone()
    fun stateMachineReady()
}
