/*
 * Waits for the user component's user request with LoginReason.manual and emits a Login event only
 * when a value comes back.
 */
package app.settings

import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.entities.user.LoginReason

class LoginFlow(
    private val userComponent: UserComponent,
    private val sessionStore: SettingsViewModel
) {

    suspend fun login() = with(userComponent.user(false, false, LoginReason.manual) .waitForResult()) {
        valueOrNull?.let {
            sessionStore.events.emit(SettingsUiEvent.Login)
        }
    }
}
