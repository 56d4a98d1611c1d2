package stations

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okstationskit.entities.StationProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The station map's selection: the station picked last and how the map should show it. */
class StationsViewModel : ViewModel() {

    /** A picked [station]; the map centres on [position] (the station's own when null) if [moveCamera]. */
    data class Selection(
        val station: StationProtocol,
        val position: LatLng?,
        val moveCamera: Boolean,
        val source: Any?,
        val animated: Boolean,
    )

    private val _selection = MutableStateFlow<Selection?>(null)
    val selection: StateFlow<Selection?> = _selection.asStateFlow()

    fun selectStation(
        station: StationProtocol,
        position: LatLng?,
        moveCamera: Boolean,
        source: Any?,
        animated: Boolean = true,
    ) {
        _selection.value = Selection(station, position, moveCamera, source, animated)
    }
}
