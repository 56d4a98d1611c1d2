package evmapbounds

import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The bounds the EV map shows now: the map writes them after each camera move and clears them
 * when its view goes; null until the map has a projection.
 */
class LatLngBoundsStateFlowKeeper : StateFlowKeeper<LatLngBounds?> {
    val stateFlow = MutableStateFlow<LatLngBounds?>(null)
}
