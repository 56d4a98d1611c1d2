package evbounds

import com.google.android.gms.maps.model.LatLngBounds
import evmapbounds.LatLngBoundsStateFlowKeeper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The EV map's visible bounds as its keeper holds them, read only.
 */
class EVChargingFindVisibleBoundsModel(
    keeper: LatLngBoundsStateFlowKeeper
) : EVChargingFindVisibleBoundsComponent {
    val boundsFlow: StateFlow<LatLngBounds?> = keeper.stateFlow.asStateFlow()
}
