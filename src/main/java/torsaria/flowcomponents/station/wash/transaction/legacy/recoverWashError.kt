/*
 * Hands a transaction error to the error handler's reversed recovery and returns the resulting
 * validation state or exception.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy

import app.errors.ErrorHandlerComponent
import app.errors.ValidationState
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException

/**
 * errorHandler must be an ErrorHandlerComponent, or the cast throws ClassCastException; the result
 * is then cast to Result of ValidationState and HandleableException.
 */
internal suspend fun LegacyWashTransactionComponent.recoverWashError(transactionError: TransactionError): Result<ValidationState, HandleableException> {
    return (errorHandler as ErrorHandlerComponent)
        .recoverFromErrorReversed(transactionError)
        .waitForResult() as Result<ValidationState, HandleableException>
}
