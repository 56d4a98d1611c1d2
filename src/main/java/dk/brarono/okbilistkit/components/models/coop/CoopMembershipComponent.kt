/*
 * Exposes coop membership reads, writes and a permission check as promises, passing each one on to
 * an injected service provider or permission provider. Save checks the membership number locally
 * first and calls the service only for valid numbers. Save and delete send every failure through
 * handleError, which may consult the generic error handler before the promise fails. Reads and
 * observation pass the service's result on without that step, and the permission check comes from
 * the separate permission provider. Each save or delete call resolves its promise once: with Unit
 * on success, or with an error.
 */
package dk.brarono.okbilistkit.components.models.coop

import app.bindings.AppContext
import app.common.ObserverKey
import app.errors.ErrorHandlerComponent
import app.errors.ValidationState
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.errors.CoopMembershipError

internal class CoopMembershipComponent(
    private val dependencies: CoopMembershipComponentConfigurationProviderInterface,
    private val coopMembershipPermissionServiceProvider: CoopPermissionServiceProviderInterface
) : Component(), CoopMembershipComponentInterface {

    /**
     * Returns the given error to [response]. An error that is not handled yet is first passed
     * to the generic error handler, and the error is marked as handled according to its result.
     * If the handler gives no result, an unknown error is returned instead.
     */
    private suspend fun <T> handleError(error: CoopMembershipError, response: Promise<T, CoopMembershipError, Any?>) {
        if (error.isHandled) {
            response.returnError(error)
        } else {
            // Waits in this coroutine for the generic handler's recovery result and reads its
            // value as a ValidationState; a null value leads to the unknown-error branch below.
            val errorState = (dependencies.genericErrorHandler as ErrorHandlerComponent)
                .recoverFromErrorReversed(error)
                .waitForResult().valueOrNull as ValidationState?
            if (errorState != null) {
                error.isHandled = errorState.isValid
                response.returnError(error)
            } else {
                response.returnError(CoopMembershipError.unknown())
            }
        }
    }

    override fun canSelectCoopMembership(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?> = promiseAsync {
        coopMembershipPermissionServiceProvider
            .canAddCoopMembership(navigationPresenterCreator, userCoordinatorStatus)
            .waitForResult()
    }

    @Suppress("UNCHECKED_CAST")
    override fun coopMembership() = promiseAsync<CoopMembership, CoopMembershipError, Any?> {
        // Unlike delete and save, a failed read reaches the caller without going through
        // handleError.
        dependencies.serviceProvider.coopMembership().waitForResult() as Result<CoopMembership, CoopMembershipError>
    }

    override fun deleteCoopMembership() = Promise<Unit, CoopMembershipError, Any?>().apply {
        async {
            // A null error means success. An error of any other type is replaced by
            // CoopMembershipError.unknown() before handling, so callers only ever see a
            // CoopMembershipError.
            dependencies.serviceProvider.deleteCoopMembership().waitForResult().errorOrNull.let { error ->
                if (error == null) returnValue(Unit) else handleError<Unit>(error as? CoopMembershipError ?: CoopMembershipError.unknown(), this)
            }
        }
    }

    override fun observeCoopMembership(key: ObserverKey) =
        dependencies.serviceProvider.observeCoopMembership(key)

    override fun saveCoopMembership(membershipNumber: Int) = Promise<Unit, CoopMembershipError, Any?>().apply {
        async {
            when {
                // Use member abstraction to validate membership number.
                !CoopMembership.isValidMembershipNumber(membershipNumber) -> {
                    // The rejected number gets a message from CoopMembership, built with the app
                    // context, and the error still goes through handleError like a service
                    // failure.
                    val error = CoopMembershipError.definedError().apply {
                        errorMessage = CoopMembership.messageForInvalidMembershipNumber(
                            AppContext.context, membershipNumber
                        )
                    }
                    handleError<Unit>(error, this)
                }

                else -> {
                    // Reached only for numbers that passed validation; errors are mapped as in
                    // deleteCoopMembership.
                    dependencies.serviceProvider.saveCoopMembership(membershipNumber)
                        .waitForResult().errorOrNull.let { error ->
                            if (error != null) handleError<Unit>(error as? CoopMembershipError ?: CoopMembershipError.unknown(), this) else returnValue(Unit)
                        }
                }
            }
        }
    }
}
