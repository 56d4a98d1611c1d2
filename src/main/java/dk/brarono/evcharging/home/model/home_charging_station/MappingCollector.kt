package dk.brarono.evcharging.home.model.home_charging_station

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the home stations and hands [downstream] the station with [stationId] paired with its
 * charger with [chargerId] (mode 1), or null when either is not among them.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val stationId: EVIdentifier?,
    private val chargerId: EVIdentifier?,
    private val mode: Int,
) : FlowCollector<List<RennoFenStation>> {

    override suspend fun emit(value: List<RennoFenStation>) {
        when (mode) {
            1 -> {
                val station = value.firstOrNull { it.id == stationId }
                val charger = station?.chargers?.firstOrNull { it.id == chargerId }
                downstream.emit(if (station != null && charger != null) Pair(station, charger) else null)
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
