package usercoordinator

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import kotlin.coroutines.Continuation

/**
 * Starts a user flow on [coordinator] over the flow's presenter [session], as the user asked for
 * it, and completes [promise] with the user the flow ends with (or its error or cancellation).
 */
class StartUserFlowAction(
    private val coordinator: UserCoordinatorImpl,
    private val session: NavigationPresenterCreator,
    private val statusComponent: UserCoordinatorStatusComponentInterface,
    private val promise: Promise<Any?, Throwable, Any?>,
    private val completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val userComponent = coordinator.userComponentFactory.create(
            session,
            coordinator.loginNavigationItemsCreator,
            statusComponent,
        )
        promise.returnResult(userComponent.user(false, false, LoginReason.manual).waitForResult())
    }
}
