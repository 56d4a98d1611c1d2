package stationhistory

import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A station's purchase history: the station is picked through [stationSelection], the history
 * comes from [historyService], and [state] holds it as loaded.
 */
class StationHistoryViewModel(val historyService: HistoryService) {

    /** Where the history of the selected station comes from. */
    fun interface HistoryService {
        fun retrieveHistory(): Promise<List<Any?>, Throwable, Any?>
    }

    /** The station whose history is shown. */
    class StationSelection {
        private val _station = MutableStateFlow<StationProtocol?>(null)
        val station: StateFlow<StationProtocol?> = _station.asStateFlow()

        fun select(station: StationProtocol) {
            _station.value = station
        }
    }

    val stationSelection = StationSelection()

    val state = MutableStateFlow<ValueProvider<*>>(LoadingState2())

    companion object {
        /** Back to loading: the history shown so far is dropped. */
        fun resetHistory(viewModel: StationHistoryViewModel) {
            viewModel.state.value = LoadingState2()
        }
    }
}
