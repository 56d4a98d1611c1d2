package app.onboarding2

import app.compose.ui2.UserScreenEvent
import app.ui.common.BaseActivity2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Runs the dialogs the user screen's onboarding banner starts (the login flow) and reports their
 * outcome to the screen as events.
 */
class MicroOnboardingDialogFlowHelper(
    private val userLogin: UserLoginProtocol,
) {
    private val eventChannel = MutableSharedFlow<UserScreenEvent>()

    /**
     * No replay: an event sent while the screen does not collect is lost.
     */
    val events: SharedFlow<UserScreenEvent> = eventChannel.asSharedFlow()

    /**
     * Signs the user in from [activity], suspending until the login flow ends, then reports its
     * outcome.
     */
    suspend fun startLoginFlow(activity: BaseActivity2) {
        val result = userLogin.loginUser(activity)
        eventChannel.emit(UserScreenEvent.LoginFlowFinished(result))
    }
}
