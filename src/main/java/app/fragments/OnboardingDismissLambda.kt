/*
 * Handles the two save requests that close EditChargerDialog. Each sets its own flag, marks the
 * edit-settings cache true and mirrors it into state, then dismisses the dialog if both flags are
 * set, so whichever request comes second closes it.
 */
package app.fragments

import app.charger.edit.EditChargerDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class OnboardingDismissLambda(
    private val dismissible: EditChargerDialog,
    private val actions: OnboardingViewModel
) {
    suspend fun requestLockSave() {
        actions.stateHolder.run {
            lockSaveRequested = true
            editSettingsCache.cache(true)
            mutableState.update { it.copy(editSettingsChecked = editSettingsCache.readCache()) }
            // The dialog closes only once both saves have been requested
            if (messageSaveRequested && lockSaveRequested) {
                dismissible.dismiss()
            }
        }
    }

    suspend fun requestMessageSave() {
        actions.stateHolder.run {
            messageSaveRequested = true
            editSettingsCache.cache(true)
            mutableState.update { it.copy(editSettingsChecked = editSettingsCache.readCache()) }

            val dismiss = dismissible::dismiss
            // For a message save, the both-flags check and dismissal run on the store's
            // dispatcher, whereas requestLockSave checks and dismisses in the caller's context.
            withContext(scope) {
                if (messageSaveRequested && lockSaveRequested) {
                    dismiss()
                }
            }
        }
    }
}
