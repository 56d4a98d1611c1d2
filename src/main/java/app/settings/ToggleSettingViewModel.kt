package app.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** An on/off setting: its state, which [setEnabled] changes. It starts off. */
class ToggleSettingViewModel : ViewModel() {
    private val state = MutableStateFlow(false)

    val enabled: StateFlow<Boolean> = state.asStateFlow()

    suspend fun setEnabled(enabled: Boolean) {
        state.emit(enabled)
    }
}
