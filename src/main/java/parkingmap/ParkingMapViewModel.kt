package parkingmap

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The parking map's selection: the area picked last and how the map should show it. */
class ParkingMapViewModel : ViewModel() {

    /** A picked [area]; the map centres on [position] (the area's own when null) if [moveCamera]. */
    data class Selection(
        val area: ParkingAreaProtocol,
        val position: LatLng?,
        val moveCamera: Boolean,
        val source: Any?,
    )

    private val _selection = MutableStateFlow<Selection?>(null)
    val selection: StateFlow<Selection?> = _selection.asStateFlow()

    fun selectArea(area: ParkingAreaProtocol, position: LatLng?, moveCamera: Boolean, source: Any?) {
        _selection.value = Selection(area, position, moveCamera, source)
    }
}
