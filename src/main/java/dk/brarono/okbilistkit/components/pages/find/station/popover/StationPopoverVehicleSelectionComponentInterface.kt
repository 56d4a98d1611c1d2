/*
 * Contract supplying the popover's vehicles, either as a promise or through a suspending default.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Promise

interface StationPopoverVehicleSelectionComponentInterface {
    /**
     * Waits on stationPopoverVehicles and yields an empty list when it has no value.
     */
    suspend fun stationPopoverVehiclesAsync(): List<StationPopoverVehicle> =
        stationPopoverVehicles().waitForResult().valueOrNull ?: emptyList()

    fun stationPopoverVehicles(): Promise<List<StationPopoverVehicle>, Throwable, Any?>
}
