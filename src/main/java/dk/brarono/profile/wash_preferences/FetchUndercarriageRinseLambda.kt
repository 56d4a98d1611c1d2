/*
 * Loads the undercarriage rinse flag into the shared view model's UI state, with a first attempt
 * in invoke and a second path in retry. Both read the value from the view model's vehicle service
 * source and write the result into mutableUiState. On failure, invoke records
 * LastFailedAction.FETCH so the view model's retryLastAction comes back here, while a failed retry
 * leaves lastFailedAction as it was.
 */
package dk.brarono.profile.wash_preferences

import com.google.firebase.messaging.q
import kotlinx.coroutines.flow.update
import app.logging2.Logger2 as Logger

/**
 * Fetches the undercarriage rinse status from the vehicle service.
 */
internal class FetchUndercarriageRinseLambda(private val viewModel: WashPreferencesViewModel) {
    suspend fun invoke() {
        // Shows loading and hides any earlier error before the read, so a stale dialog does not
        // stay over a fresh load.
        viewModel.mutableUiState.update {
            it.copy(isLoading = true, showErrorDialog = false)
        }

        try {
            // Both casts throw on an unexpected type, and a ClassCastException is an Exception, so
            // it lands in the catch below like any other read failure.
            val isEnabled = (viewModel.vehicleService.source as q).x() as Boolean
            viewModel.mutableUiState.update {
                it.copy(
                    isUndercarriageRinseEnabled = isEnabled,
                    isLoading = false
                )
            }
            viewModel.lastFailedAction = null // Clear failed action on success
        } catch (e: Exception) {
            Logger.e(e, "Failed to fetch undercarriage rinse status")
            viewModel.lastFailedAction = LastFailedAction.FETCH
            viewModel.mutableUiState.update {
                it.copy(
                    isLoading = false,
                    showErrorDialog = true,
                    errorMessage = e.message
                )
            }
        }
    }

    suspend fun retry() {
        // Only the retrying flag is raised here; isLoading and showErrorDialog keep the values
        // left by the failed invoke.
        viewModel.mutableUiState.update { it.copy(isRetrying = true) } // Set retrying state
        try {
            val isEnabled = (viewModel.vehicleService.source as q).x() as Boolean
            viewModel.mutableUiState.update {
                it.copy(
                    isUndercarriageRinseEnabled = isEnabled,
                    showErrorDialog = false,
                    isRetrying = false, // Reset retrying state
                    errorMessage = null
                )
            }
            viewModel.lastFailedAction = null // Clear failed action on success
        } catch (e: Exception) {
            Logger.e(e, "Failed to retry fetching undercarriage rinse status")
            // showErrorDialog is not changed, so the dialog stays open showing the new message and
            // can be retried again.
            viewModel.mutableUiState.update {
                it.copy(
                    isRetrying = false,
                    errorMessage = e.message
                )
            }
        }
    }
}
