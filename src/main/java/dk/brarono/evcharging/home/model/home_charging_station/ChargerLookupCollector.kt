/*
 * Reduces upstream station emissions to the charger data that downstream consumers need, sending
 * exactly one value downstream for each upstream value. ChargerLookupCollector picks a station and
 * charger pair from a station list and falls back to the first entries when the requested ids are
 * absent. ChargerResultCollector maps a station result to a charger result and reports any failure
 * as an InvalidRennoFenChargerException.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Example: given stations [A(c1, c2), B], an unknown stationId and chargerId c2, the emitted pair
 * is A to c2.
 */
class ChargerLookupCollector(
    private val downstream: FlowCollector<Pair<RennoFenStation, RennoFenCharger>?>,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
) : FlowCollector<List<RennoFenStation>> {
    override suspend fun emit(value: List<RennoFenStation>) {
        var station = value.firstOrNull { station ->
            station.id == stationId
        }

        // Fall back to the first station when the requested one is not present
        if (station == null) {
            station = value.firstOrNull()
        }

        // The charger search runs on whichever station was chosen, including the fallback station.
        var charger = station?.chargers?.firstOrNull { charger ->
            charger.id == chargerId
        }

        // Fall back to the station's first charger when the requested one is not present
        if (charger == null) {
            charger = station?.chargers?.firstOrNull()
        }

        // Null is emitted when the list is empty or the chosen station has no chargers.
        val result = if (station != null && charger != null) station to charger else null

        downstream.emit(result)
    }
}

class ChargerResultCollector(
    private val downstream: FlowCollector<Result2<RennoFenCharger, InvalidRennoFenChargerException>>,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
) : FlowCollector<Result2<RennoFenStation, InvalidRennoFenStationException>> {
    override suspend fun emit(value: Result2<RennoFenStation, InvalidRennoFenStationException>) {
        val result = when (value) {
            is Result.Success -> {
                val charger = value.value.chargers.firstOrNull { charger ->
                    charger.id == chargerId
                }

                // A loaded station without the charger produces the same error as a failed load,
                // so downstream cannot tell the two apart.
                if (charger == null) {
                    Result2.Error(InvalidRennoFenChargerException(stationId, chargerId))
                } else {
                    Result2.Success(charger)
                }
            }
            // A station that could not be loaded is reported as a missing charger
            is Result.Error -> Result2.Error(InvalidRennoFenChargerException(stationId, chargerId))
        }

        downstream.emit(result)
    }
}
