/*
 * Base for product-specific policy checks. Subclasses supply errorHandler and call handleError
 * from checkPolicy to fail their promise after a recovery attempt.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import torsaria.definitions.PurchaseProduct
import torsaria.policy.PolicyAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationError

abstract class PolicyAuthorizationComponent<ProductType : PurchaseProduct<*>> :
    Component(),
    PolicyAuthorizationComponentInterface<ProductType> {

    /**
     * handleError casts this to ErrorHandlerComponent, so any other Marker makes it throw
     * ClassCastException.
     */
    abstract val errorHandler: Marker

    /**
     * Lets the error handler try to recover from [handleableError], then fails [response]
     * with a declined error that is marked as handled when recovery succeeded.
     */
    suspend fun handleError(handleableError: HandleableException, response: Promise<*, Throwable, Any?>) {
        // Both outcomes fail the response with the declined error, and recovery only changes how
        // that error is marked.
        val errorHandlingResponse =
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(handleableError).waitForResult()

        if (errorHandlingResponse.errorOrNull != null) {
            response.returnError(PolicyAuthorizationError.declined)
        } else {
            response.returnError(
                PolicyAuthorizationError.declined.also {
                    // The cast throws if the recovery value is not a ValidationState, and isValid
                    // decides isHandled.
                    it.isHandled = (errorHandlingResponse.valueOrNull!! as ValidationState).isValid()
                    it.errorMessage = handleableError.errorMessage
                }
            )
        }
    }
}
