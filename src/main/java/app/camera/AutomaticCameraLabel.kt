package app.camera

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import evcharging.flow.EVChargingFlowComponent

/**
 * Where the user has arrived, as the EV charging popover of [station] reads it: the user is at
 * the station when the status names its location among the EV charging locations arrived at. The
 * page is published again with the new arrival.
 */
internal class AutomaticCameraLabel(
    private val station: EVChargingStation,
    private val component: EVChargingFlowComponent,
) : suspend (ProductArrivalStatus) -> Unit {
    override suspend fun invoke(status: ProductArrivalStatus) {
        component.locationArrived = when (status) {
            is ProductArrivalStatus.atEVChargingLocation -> status.evChargingLocation.locationId == station.id
            is ProductArrivalStatus.atMultipleEVChargingLocations -> status.evChargingLocation.any { it.locationId == station.id }
            is ProductArrivalStatus.atMultipleLocations -> status.evChargingLocations.any { it.locationId == station.id }
            else -> false
        }
        component.publishState()
    }
}
