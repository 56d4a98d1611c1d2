package ev.filter.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the EV filter sheet is shown. BrameZaViewModel reads it as its visibleState and sets it
 * through setVisible; the sheet starts hidden.
 */
class AndroidAutoSettingsViewModel {

    private val visibleFlow = MutableStateFlow(false)

    val visible: StateFlow<Boolean> = visibleFlow.asStateFlow()

    suspend fun updateState(visible: Boolean) {
        visibleFlow.emit(visible)
    }
}
