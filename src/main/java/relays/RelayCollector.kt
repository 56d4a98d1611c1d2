package relays

import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import ixneren.IxneRenData
import ixneren.NearbyStateHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays each upstream value to [downstream] in the form [mode] says.
 *
 * Mode 28 (the car's nearby tab, [NearbyStateHolder]): each arrival status becomes the home
 * chargers and the EV charging stations at the locations the user has arrived at; the stations
 * are loaded through the holder's EV charging component, and a failed load fails the flow.
 */
class RelayCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            28 -> {
                val status = value as ProductArrivalStatus
                val rennoFenStations = when (status) {
                    is ProductArrivalStatus.atHomeCharging -> status.rennoFenStations
                    is ProductArrivalStatus.atMultipleLocations -> status.rennoFenStations
                    else -> emptyList()
                }
                val locations = when (status) {
                    is ProductArrivalStatus.atEVChargingLocation -> listOf(status.evChargingLocation)
                    is ProductArrivalStatus.atMultipleEVChargingLocations -> status.evChargingLocation
                    is ProductArrivalStatus.atMultipleLocations -> status.evChargingLocations
                    else -> emptyList()
                }
                val stations = if (locations.isEmpty()) {
                    emptyList()
                } else {
                    val result = (owner as NearbyStateHolder).evChargingComponent.chargingStations(locations).waitForResult()
                    result.valueOrNull ?: throw (result.errorOrNull ?: IllegalStateException("no EV charging stations"))
                }
                downstream.emit(IxneRenData(rennoFenStations, stations))
            }
            else -> throw IllegalArgumentException("relay mode $mode")
        }
    }
}
