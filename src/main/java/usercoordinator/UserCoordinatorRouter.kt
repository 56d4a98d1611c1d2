package usercoordinator

import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Routes the user coordinator's events: a new user flow is started over a navigator that
 * [navigatorFactory] makes, on the [coordinator] that runs user flows; every other event's
 * destination becomes [destination]. The outcome of the last flow started is [lastFlowResult].
 */
class UserCoordinatorRouter(
    val navigatorFactory: NavigatorFactory,
    val coordinator: StateFlow<Any?>,
) {
    fun interface NavigatorFactory {
        fun create(dialogId: DialogId): DaldaTraViewModel
    }

    val destination: MutableStateFlow<Any?> = MutableStateFlow(null)

    val lastFlowResult: MutableStateFlow<Result<Any?, Throwable>?> = MutableStateFlow(null)

    fun onEvent(event: UserCoordinatorEvent) {
        destination.value = event.destination
    }

    fun onUserFlowResult(result: Result<Any?, Throwable>) {
        lastFlowResult.value = result
    }
}
