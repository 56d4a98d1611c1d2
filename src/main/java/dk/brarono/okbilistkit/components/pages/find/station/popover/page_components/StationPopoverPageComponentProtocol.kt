/*
 * Contract for the station popover logic: given a station, a promise resolves to whether a
 * subscription vehicle may be chosen.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.page_components

import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol

interface StationPopoverPageComponentProtocol {
    fun velteTecSubscriptionVehicleInfo(station: StationProtocol): Promise<VelteTecSubscriptionVehicleSelection, Throwable, Any?>
}
