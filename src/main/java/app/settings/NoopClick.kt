package app.settings

import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings account row's coroutine (UserFlowAction kind 0, launched in the view model's
 * scope): runs the login flow of the user component made for the current activity, which emits
 * the Login event once a user comes back.
 */
class NoopClick(
    private val userComponent: UserComponent,
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoginFlow(userComponent, viewModel).login()
    }
}
