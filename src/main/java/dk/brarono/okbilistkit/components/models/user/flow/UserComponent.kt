/*
 * Exposes the user flow to callers by delegating to a UserCoordinatorInterface. The
 * forgot-password call passes through unchanged, while user() re-wraps the coordinator's promise
 * so that value, error and cancellation reach the caller through this component's dispatcher. A
 * nested Factory builds instances from navigation, login-step and status collaborators.
 */
package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser
import dialogs.NavigationPresenterCreator

/**
 * Keeps no state of its own; both methods get their results from the injected coordinator.
 */
public class UserComponent(
    private val userCoordinator: UserCoordinatorInterface
) : Component(), UserComponentInterface {

    /**
     * Returns the coordinator's promise itself, without the dispatcher relay that user() adds.
     */
    override suspend fun startOrContinueForgotPasswordFlow(
        requireAddress: Boolean,
        requireValidation: Boolean,
        resetPasswordToken: String,
        currentPromise: Promise<LocalUser, Throwable, Any?>?
    ): Promise<LocalUser, Throwable, Any?> =
        userCoordinator.startOrContinueForgotPasswordFlow(
            requireAddress,
            requireValidation,
            resetPasswordToken,
            currentPromise
        )


    override suspend fun user(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason
    ): Promise<LocalUser, Throwable, Any?> {

        // A fresh promise is handed out so that it is settled from this component's dispatcher,
        // not from wherever the coordinator settles its own.
        val userPromise = Promise<LocalUser, Throwable, Any?>()

        userCoordinator.user(requireAddress, requireValidation, loginReason)
            .onValue(
                {
                    userPromise.returnValue(it)
                },
                dispatcher
            )
            .onError(
                { it ->
                   userPromise.returnError(it)
                },
                dispatcher
            )
            .onCancel(
                {
                    userPromise.cancel()
                },
                dispatcher
            )

        return userPromise
    }

    public interface Factory {
        public fun create(
            navigationPresenterCreator: NavigationPresenterCreator,
            loginNavigationStepItemsCreator: LoginNavigationItemsCreatorProtocol,
            userCoordinatorStatusComponent: UserCoordinatorStatusComponentInterface
        ): UserComponent
    }
}
