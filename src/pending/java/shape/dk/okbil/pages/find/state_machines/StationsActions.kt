package shape.dk.okbil.pages.find.state_machines

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol

interface StationsActions {
    /**
     * Pin updates take the full station list plus one StationFacility value.
     */
    fun doUpdateMapPins(stations: List<StationProtocol>, filter: StationFacility): Promise
    fun doSelectMapPin(station: StationProtocol): Promise
    fun doDeselectMapPin(station: StationProtocol): Promise

    fun doCreateRouteToNearestFuelStation(): Promise

    fun showMapPins(): Promise
    fun hideMapPins(): Promise
}
