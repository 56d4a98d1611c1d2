/*
 * Saves receipt notes for a transaction in three steps: it fetches the device id, forwards the
 * encoded note to the request protocol, and turns that protocol's Result into the caller's
 * promise. Each public method creates a promise, fills it from an async block and returns it at
 * once. Failures go through the error handler, which decides whether an error counts as handled
 * before the error is returned.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface

class ReceiptNoteComponent(
    private val receiptNoteRequestComponentProtocol: ReceiptNoteRequestComponentProtocol,
    private val errorHandler: Marker,
    private val deviceComponent: DeviceComponentInterface
) : Component(), ReceiptNoteComponentProtocol {


    /**
     * Fails the response after consulting the error handler. An error already marked handled goes
     * out unchanged. Otherwise recoverFromErrorReversed runs: a non-null ValidationState marks the
     * error handled when it is valid, and a null state replaces the error with a fresh unknown
     * error.
     */
    private suspend fun handleError(error:ReceiptNoteRequestError, response: Promise<Unit, Throwable, Any?>)
    {
        if (error.isHandled) {
            error.isHandled = true
            response.returnError(error)
            return
        }
        val validationState =
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error as Exception)
                .waitForResult().valueOrNull as ValidationState?
        if (validationState != null) {
            error.isHandled = validationState.isValid
            response.returnError(error)
        }
        else {
            response.returnError(ReceiptNoteRequestError.unknown())
        }
    }

    /**
     * The promise resolves with Unit on success, is cancelled when the request is cancelled, and
     * otherwise fails with an error; note.encoded must be non-null.
     */
    override fun saveFullReceiptNote(transactionId: Long, note:PurchaseReceiptNote): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // Without a device id no request is sent, and an unknown error goes through
            // handleError instead.
            val deviceId = deviceComponent.deviceId().waitForResult().valueOrNull
                ?: return@async handleError(ReceiptNoteRequestError.unknown(), promise)
            val promiseResult = receiptNoteRequestComponentProtocol.saveFullReceiptNote(transactionId, deviceId, note.encoded!!).waitForResult()
            when(promiseResult)
            {
                is Result.Success -> {
                    promise.returnValue(Unit)
                }
                is Result.Cancelled -> promise.cancel()
                is Result.Error -> {
                    if (!promiseResult.error.isHandled) {
                        // The handler is asked only about errors not yet handled; a null state or
                        // an invalid one leaves isHandled false, so only a valid ValidationState
                        // sets it true.
                        promiseResult.error.isHandled = ((errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(promiseResult.error as Exception).waitForResult().valueOrNull as ValidationState?)?.isValid == true
                    }
                    promise.returnError(promiseResult.error)
                }
            }
        }

        return promise
    }

    /**
     * Same flow as saveFullReceiptNote, but for a quick note whose transaction id is a string.
     */
    override fun saveTorriLorNote(transactionId: String, note:PurchaseReceiptNote): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val deviceId = deviceComponent.deviceId().waitForResult().valueOrNull
                ?: return@async handleError(ReceiptNoteRequestError.unknown(), promise)
            val promiseResult = receiptNoteRequestComponentProtocol.saveTorriLorNote(transactionId, deviceId, note.encoded!!).waitForResult()

            when(promiseResult)
            {
                is Result.Success -> {
                    promise.returnValue(Unit)
                }
                is Result.Cancelled -> promise.cancel()
                is Result.Error -> {
                    if (!promiseResult.error.isHandled) {
                        promiseResult.error.isHandled = ((errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(promiseResult.error as Exception).waitForResult().valueOrNull as ValidationState?)?.isValid == true
                    }
                    promise.returnError(promiseResult.error)
                }
            }
        }
        return promise
    }
}
