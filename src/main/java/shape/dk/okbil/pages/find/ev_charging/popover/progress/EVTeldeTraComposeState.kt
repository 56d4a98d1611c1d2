/*
 * Contract for the header UI state: a read-only StateFlow, plus a setter that updates the title
 * and both subtitles together.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import kotlinx.coroutines.flow.StateFlow

interface EVTeldeTraComposeState {
    fun stateUpdateHeaderInfo(
        title: String,
        subtitle: String,
        subtitle2: String = ""
    )

    val state: StateFlow<EVTeldeTraUiState>
}
