/*
 * Station map actions, each returning a Promise whose failure type is Throwable: update pins from
 * a station list and a StationFacility, select or deselect one pin, route to the nearest fuel
 * station, and show or hide pins.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol

interface StationsActions {
    fun doUpdateMapPins(stations: List<StationProtocol>, filter: StationFacility): Promise<Any?, Throwable, Any?>
    fun doSelectMapPin(station: StationProtocol): Promise<Any?, Throwable, Any?>
    fun doDeselectMapPin(station: StationProtocol): Promise<Any?, Throwable, Any?>

    fun doCreateRouteToNearestFuelStation(): Promise<Any?, Throwable, Any?>

    fun showMapPins(): Promise<Any?, Throwable, Any?>
    fun hideMapPins(): Promise<Any?, Throwable, Any?>
}
