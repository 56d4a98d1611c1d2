package rennofen

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/** The home charging (RennoFen) station the user picked, and its updates. */
class RennoFenRepositoryImpl {
    private val _selectedStation = MutableStateFlow<RennoFenStation?>(null)
    val selectedStation: StateFlow<RennoFenStation?> = _selectedStation.asStateFlow()

    fun selectStation(station: RennoFenStation) {
        _selectedStation.value = station
    }

    /** Each state of the station [id] names, while it is the selected one. */
    fun stationUpdates(id: EVIdentifier): Flow<RennoFenStation> =
        selectedStation.filterNotNull().filter { it.id == id }
}
