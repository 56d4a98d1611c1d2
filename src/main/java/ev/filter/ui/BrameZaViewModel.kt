/*
 * Holds the on-screen filter options in a StateFlow that the sheet edits freely, and drives the
 * sheet's visibility through the shared FlagHolder. Edits only replace the value of
 * filterOptionsState. Saving and resetting run FilterRequestLambda and ResetFilterLambda in
 * viewModelScope, while the exit check runs FilterRequestLambda blocking. Dismiss, close and save
 * all hide the sheet by emitting false.
 */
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
import kotlinx.coroutines.runBlocking
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher

class BrameZaViewModel(
    val component: BrameZaComponentProtocol,
    private val tracker: EventDispatcher,
    val visibilityState: FlagHolder,
) : ViewModel() {
    val visibleState = visibilityState.flagWrapper
    val filterOptionsState = MutableStateFlow(BrameZaOptions.DEFAULT)
    val filterOptions: StateFlow<BrameZaOptions> = filterOptionsState

    /**
     * Becomes true once the options differ from DEFAULT, for example after changing only the speed
     * filter; it starts at false, and the upstream stops 5 seconds after the last collector
     * leaves.
     */
    val shownCount = filterOptions
        .map { it != BrameZaOptions.DEFAULT }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false,
        )

    val currentFilterIsDefault = component.currentFilterIsDefault

    /**
     * Setting a value equal to the current one emits nothing, because StateFlow compares values by
     * equality.
     */
    fun onScreenFilterUpdate(filter: BrameZaOptions) {
        filterOptionsState.value = filter
    }

    fun setVisible(visible: Boolean) {
        // The emission runs in a launched coroutine, so callers return before the visibility flow
        // has received the value.
        viewModelScope.launch {
            visibilityState.flag.emit(visible)
        }
    }

    fun updateFilter(filter: BrameZaOptions) = onScreenFilterUpdate(filter)

    fun onDismissRequest() = setVisible(false)

    fun onCloseButtonClick() = setVisible(false)

    /**
     * The saved filter is sent in viewModelScope; the sheet is hidden without waiting for it.
     */
    fun onSaveButtonClick() {
        viewModelScope.launch { FilterRequestLambda(this@BrameZaViewModel, 1)() }
        setVisible(false)
    }

    /**
     * Resets only the on-screen options; the sheet stays open and nothing is saved.
     */
    fun onResetButtonClick() {
        viewModelScope.launch { ResetFilterLambda(this@BrameZaViewModel)() }
    }

    fun trackVisit() = tracker.showScreen(AnalyticsTracker.Screen.chargingFiltering)

    /**
     * Blocks the calling thread until the saved filter is read, then tells whether the on-screen
     * options equal it.
     */
    fun allowExitWithoutSaving(): Boolean =
        filterOptionsState.value == runBlocking { FilterRequestLambda(this@BrameZaViewModel, 0)() }

    companion object
}
