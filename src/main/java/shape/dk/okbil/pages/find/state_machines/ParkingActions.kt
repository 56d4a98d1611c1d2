/*
 * Declares the parking operations the map performs, such as showing and hiding areas, vehicles,
 * info cards, the pin, a popover and the popup for choosing among several areas. Every method
 * returns a Promise whose result and progress types are Any? and whose failure is a Throwable.
 * Callers therefore chain on completion or failure rather than on a returned value.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

/**
 * ParkingActions is the delegate for the parking related actions the map has to perform.
 */
interface ParkingActions {
    fun showMultipleParkingAreaSelectionPopup(parkingAreas: List<ParkingAreaProtocol>): Promise<Any?, Throwable, Any?>
    fun hideMultipleParkingAreaSelectionPopup(): Promise<Any?, Throwable, Any?>
    fun showParkingAreas(parkingAreas: List<ParkingAreaProtocol>): Promise<Any?, Throwable, Any?>
    fun hideParkingAreas(): Promise<Any?, Throwable, Any?>
    fun showParkingVehicles(vehicles: List<MapParkingVehicle>): Promise<Any?, Throwable, Any?>
    fun hideParkingVehicles(): Promise<Any?, Throwable, Any?>
    /**
     * The Boolean lets a caller select an area without adding a highlight; deselectedParkingArea
     * below does the same for removing it.
     */
    fun selectedParkingArea(parkingArea: ParkingAreaProtocol, shouldHighlightArea: Boolean): Promise<Any?, Throwable, Any?>
    fun deselectedParkingArea(parkingArea: ParkingAreaProtocol, shouldRemoveHighlight: Boolean): Promise<Any?, Throwable, Any?>
    fun refresh(): Promise<Any?, Throwable, Any?>
    fun clearParkingInfoCards(): Promise<Any?, Throwable, Any?>
    fun hideParkingInfoCard(): Promise<Any?, Throwable, Any?>
    fun showParkingInfoCard(): Promise<Any?, Throwable, Any?>
    fun hideParkingPin(): Promise<Any?, Throwable, Any?>
    fun showParkingPin(): Promise<Any?, Throwable, Any?>
    fun showParkingPopover(parkingArea: ParkingAreaProtocol): Promise<Any?, Throwable, Any?>
    fun doCheckParkingPinPlacementIfNeeded(): Promise<Any?, Throwable, Any?>
}
