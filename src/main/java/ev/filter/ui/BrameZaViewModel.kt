package ev.filter.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.action.EventDispatcher

class BrameZaViewModel(
    private val brameZaComponent: BrameZaComponentProtocol,
    private val tracker: EventDispatcher,
    val visibilityState: FlagHolder,
) : ViewModel() {
    val visibleState = visibilityState.flagWrapper
    val filterOptionsState = MutableStateFlow(BrameZaOptions.DEFAULT)
    val filterOptions: StateFlow<BrameZaOptions> = filterOptionsState

    /**
     * True whenever the on-screen options differ from DEFAULT. It starts as false until the first
     * emission, and upstream stays collected for 5 s after the last subscriber leaves so brief
     * gaps don't restart it.
     */
    val shownCount = filterOptions
        .map { it != BrameZaOptions.DEFAULT }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false,
        )

    val currentFilterIsDefault = brameZaComponent.currentFilterIsDefault

    fun onScreenFilterUpdate(filter: BrameZaOptions) {
        filterOptionsState.value = filter
    }

    fun setVisible(visible: Boolean) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared
            // before it finishes.
            visibilityState.flag.emit(visible)
        }
    }

    companion object
}
