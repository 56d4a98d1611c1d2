package shape.dk.okbil.pages.find.state_machines

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

/**
 * ParkingActions is the delegate for the parking related actions the map has to perform.
 */
interface ParkingActions {
    /**
     * Every action returns a Promise instead of Unit, including the hide, clear and refresh calls.
     */
    fun showMultipleParkingAreaSelectionPopup(parkingAreas: List<ParkingAreaProtocol>): Promise
    fun hideMultipleParkingAreaSelectionPopup(): Promise
    fun showParkingAreas(parkingAreas: List<ParkingAreaProtocol>): Promise
    fun hideParkingAreas(): Promise
    fun showParkingVehicles(vehicles: List<MapParkingVehicle>): Promise
    fun hideParkingVehicles(): Promise
    /**
     * Highlighting is chosen by the boolean, separately from selecting the area itself.
     */
    fun selectedParkingArea(parkingArea: ParkingAreaProtocol, shouldHighlightArea: Boolean): Promise
    fun deselectedParkingArea(parkingArea: ParkingAreaProtocol, shouldRemoveHighlight: Boolean): Promise
    fun refresh(): Promise
    fun clearParkingInfoCards(): Promise
    fun hideParkingInfoCard(): Promise
    fun showParkingInfoCard(): Promise
    fun hideParkingPin(): Promise
    fun showParkingPin(): Promise
    fun showParkingPopover(parkingArea: ParkingAreaProtocol): Promise
    fun doCheckParkingPinPlacementIfNeeded(): Promise
}
