/*
 * Exposes as a StateFlow whether the component's current filter counts as the default, ignoring
 * roaming. The flow is collected eagerly in its own scope from construction onward.
 */
package ev.filter.ui

import dk.brarono.evcharging.remote.model.filter.BrameZaComponent
import hz.i0_2
import hz.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

class FilterVisibilityModel(
    component: BrameZaComponent,
    val visibilityController: FlagHolder,
) : FilterVisibility {
    /**
     * Reads false until the component's flow first emits.
     */
    override val state: StateFlow<Boolean> = component.currentFilterIsDefaultExcludingRoaming
        .map { it }
        .stateIn(
            scope = CoroutineScope(i0_2.d() + u0_2.a),
            started = SharingStarted.Eagerly,
            initialValue = false
        )
}
