package app.settings

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.collectLatest

/**
 * The settings screen's handling of its view model's one-off events while the screen is started
 * (run by LifecycleCollector): a log-out scrolls back to the top, where the user section shows the
 * logged-out row, and shows [loggedOutText]; a log-in shows [loggedInText]. collectLatest cancels
 * the handling of an event (an unfinished scroll) when a newer one arrives.
 */
class EventCollector(
    private val viewModel: SettingsViewModel,
    private val scrollState: ScrollState,
    private val loggedOutText: String?,
    private val loggedInText: String,
) {
    suspend fun collect() {
        viewModel.events.collectLatest {
            when (it) {
                SettingsUiEvent.Logout -> {
                    scrollState.scrollTo(0)
                    viewModel.setSnackbarState(message = loggedOutText!!, actionText = null)
                }

                SettingsUiEvent.Login -> {
                    viewModel.setSnackbarState(message = loggedInText, actionText = null)
                }
            }
        }
    }
}
