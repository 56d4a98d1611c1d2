package app.settings

import app.action.EventDispatcher
import app.action.UserAccountDelete
import dk.brarono.componentkit3.Result
import dk.brarono.trackingkit.tracking.AnalyticsTracker

// Deletes the user account; the deletion is only tracked when the request succeeded.
suspend fun deleteUserCoroutine(viewModel: SettingsViewModel) {
    val errorState = viewModel.errorState
    val promise = viewModel.logoutUserComponent.deleteUser()
    when (val result = promise.waitForResult()) {
        is Result.Success -> {
            // A true result sets OtherOkAccountsInfoDialog as the error state, and false clears it.
            if (result.value) {
                errorState.value = OtherOkAccountsInfoDialog.instance
            } else {
                errorState.value = null
            }
            // Both the event and the tracking happen only on success. Any other result just clears
            // the error state.
            viewModel.events.emit(SettingsUiEvent.Logout)
            EventDispatcher.sendEvent(AnalyticsTracker.Event.user(UserAccountDelete.INSTANCE))
        }

        else -> errorState.value = null
    }

    // Reset after either outcome, but a thrown exception skips it.
    viewModel.isDeleting.value = false
}
