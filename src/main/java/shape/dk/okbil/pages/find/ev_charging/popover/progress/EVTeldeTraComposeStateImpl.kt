/*
 * Keeps the header UI state in a private MutableStateFlow and exposes it to collectors only as a
 * read-only StateFlow.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EVTeldeTraComposeStateImpl : EVTeldeTraComposeState {
    private val _state = MutableStateFlow(EVTeldeTraUiState())

    override fun stateUpdateHeaderInfo(
        title: String,
        subtitle: String,
        subtitle2: String
    ) {
        // update applies the copy atomically and leaves any other fields of the current state
        // unchanged.
        _state.update { it.copy(title = title, subtitle = subtitle, subtitle2 = subtitle2) }
    }

    override val state: StateFlow<EVTeldeTraUiState> = _state.asStateFlow()
}
