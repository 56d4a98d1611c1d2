/*
 * Waits for the logout component, then sends an analytics user event and a Logout UI event only on
 * a Success whose value is true.
 */
package app.settings

import app.action.AnalyticsEventType
import app.action.EventDispatcher
import dk.brarono.componentkit3.Result
import dk.brarono.trackingkit.tracking.AnalyticsTracker

class LogoutAction(private val sessionStore: SettingsViewModel) {

    suspend fun logout() {
        if ((sessionStore.logoutUserComponent.logout().waitForResult() as? Result.Success<*>)?.value == true) {
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.user(AnalyticsEventType.INSTANCE))
            sessionStore.events.emit(SettingsUiEvent.Logout)
        }
        // Clears the error and logging-out state after every outcome, so the screen leaves its
        // logging-out state even when logout fails.
        sessionStore.errorState.value = null
        sessionStore.isLoggingOut.value = false
    }
}
