/*
 * Writes the undercarriage rinse choice through the vehicle service and mirrors the outcome into
 * the view model's UI state. The target value is fixed per instance by the constructor, so the
 * view model builds a new instance for each request and, for a retry, passes its cached choice. On
 * failure, set records LastFailedAction.SET for retryLastAction, while retry clears it only on
 * success.
 */
package dk.brarono.profile.wash_preferences

import com.google.firebase.messaging.q
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import kotlinx.coroutines.flow.update
import app.logging2.Logger2 as Logger

/**
 * Sets the undercarriage rinse status in the vehicle service.
 */
internal class SetUndercarriageRinseLambda(
    private val viewModel: WashPreferencesViewModel,
    private val enabled: Boolean,
) {
    suspend fun set() {
        try {
            ((viewModel.vehicleService.source as q).b as VehiclesComponentInterface).setUndercarriageRinse(enabled)
            // The enabled flag is committed and the in-progress flag cleared only after the
            // service call returns; for enabled = true the view model has already set both before
            // launching.
            viewModel.mutableUiState.update {
                it.copy(
                    isUndercarriageRinseEnabled = enabled,
                    isChangingUndercarriageRinseSetting = false
                )
            }
            viewModel.lastFailedAction = null
        } catch (e: Exception) {
            Logger.e(e, "Failed to set undercarriage rinse status")
            viewModel.lastFailedAction = LastFailedAction.SET
            // isUndercarriageRinseEnabled is left as it was, so a true set earlier by the view
            // model stays on the switch while the error dialog shows.
            viewModel.mutableUiState.update {
                it.copy(
                    isChangingUndercarriageRinseSetting = false,
                    showErrorDialog = true,
                    errorMessage = e.message,
                )
            }
        }
    }

    suspend fun retry() {
        viewModel.mutableUiState.update { it.copy(isRetrying = true) }
        try {
            ((viewModel.vehicleService.source as q).b as VehiclesComponentInterface).setUndercarriageRinse(enabled)
            viewModel.mutableUiState.update {
                it.copy(
                    isUndercarriageRinseEnabled = enabled,
                    showErrorDialog = false,
                    isRetrying = false,
                    errorMessage = null
                )
            }
            viewModel.lastFailedAction = null
        } catch (e: Exception) {
            Logger.e(e, "Failed to retry setting undercarriage rinse status")
            // showErrorDialog and lastFailedAction keep their values, so the user can retry again
            // with the same enabled value.
            viewModel.mutableUiState.update {
                it.copy(
                    isRetrying = false,
                    errorMessage = e.message
                )
            }
        }
    }
}
