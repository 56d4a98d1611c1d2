/*
 * Shares a transaction's receipt to an email address by checking the address, looking up a device
 * id, then sending the share request. Each failure is reported to an error handler before it is
 * returned. Both share methods run the same steps inside promiseAsync, and each step is awaited in
 * order: validation, then device id, then the request component. The first step that fails ends
 * the call. An error already marked handled skips the handler. A cancelled request gives a
 * cancelled result, not an error.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.share

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestError
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptShareRequestProtocol
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.components.models.user.login_type.EmailNotValid
import dk.brarono.okdevicekit.model.receipts.ReceiptNotePageComponentDeviceIdProviderProtocol
import app.errors.ErrorHandlerComponent
import app.errors.Marker

/**
 * errorHandler must be an ErrorHandlerComponent at runtime, because every failure path casts it to
 * that type before reporting.
 */
class ReceiptSharePageComponent(
        val requestComponent: ReceiptShareRequestProtocol,
        val deviceIdProviderComponent: ReceiptNotePageComponentDeviceIdProviderProtocol,
        val errorHandler: Marker,
        val emailValidationComponent: EmailValidationInterface
) : Component(), ReceiptSharePageComponentProtocol {

    override fun shareFullReceipt(transactionId: Long, email: String): Promise<Unit, Exception, Any?> = promiseAsync {
        val validationResult = emailValidationComponent.validate(email).waitForResult()
        // A successful validation leaves errorOrNull null, so the flow goes on to read the
        // validated value.
        val emailError = validationResult.errorOrNull as EmailNotValid?
        if (emailError != null) {
            // The recovery call is awaited, so the handler finishes before the caller's promise
            // settles with the error.
            if (!emailError.isHandled) {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(emailError).waitForResult()
            }
            return@promiseAsync error(emailError)
        }
        // The validator's returned value, not the raw email argument, is what goes to the request
        // component.
        val validatedEmail = validationResult.valueOrNull as String?
        if (validatedEmail == null) {
            // A validation that yields neither an error nor a value is treated as an unknown share
            // failure.
            val unknownError = ReceiptShareRequestError.unknown
            unknownError.isHandled = false
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(unknownError).waitForResult()
            return@promiseAsync error(unknownError)
        }

        // A failed lookup and a null id both take the unknown-error path, and the lookup's own
        // error is not passed on.
        val deviceId = deviceIdProviderComponent.deviceId().waitForResult().valueOrNull as String?
        if (deviceId == null) {
            val unknownError = ReceiptShareRequestError.unknown
            unknownError.isHandled = false
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(unknownError).waitForResult()
            return@promiseAsync error(unknownError)
        }

        // Arguments go in the order transaction id, device id, validated email.
        val result = requestComponent.shareFullReceipt(transactionId, deviceId, validatedEmail).waitForResult()
        return@promiseAsync when (result) {
            is Result.Success -> success(Unit)
            is Result.Error -> {
                val requestError = result.error as ReceiptShareRequestError
                // The request error is reported only if not yet handled, but it is always returned
                // to the caller.
                if (!requestError.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(requestError).waitForResult()
                }
                error(requestError)
            }
            is Result.Cancelled -> Result.cancelled()
        }
    }

    /**
     * Follows the same steps as shareFullReceipt, but takes a String transaction id and calls the
     * request component's shareTorriLor.
     */
    override fun shareTorriLor(transactionId: String, email: String): Promise<Unit, Exception, Any?> = promiseAsync {
        val validationResult = emailValidationComponent.validate(email).waitForResult()
        val emailError = validationResult.errorOrNull as EmailNotValid?
        if (emailError != null) {
            if (!emailError.isHandled) {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(emailError).waitForResult()
            }
            return@promiseAsync error(emailError)
        }
        val validatedEmail = validationResult.valueOrNull as String?
        if (validatedEmail == null) {
            val unknownError = ReceiptShareRequestError.unknown
            unknownError.isHandled = false
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(unknownError).waitForResult()
            return@promiseAsync error(unknownError)
        }

        val deviceId = deviceIdProviderComponent.deviceId().waitForResult().valueOrNull as String?
        if (deviceId == null) {
            val unknownError = ReceiptShareRequestError.unknown
            unknownError.isHandled = false
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(unknownError).waitForResult()
            return@promiseAsync error(unknownError)
        }

        val result = requestComponent.shareTorriLor(transactionId, deviceId, validatedEmail).waitForResult()
        return@promiseAsync when (result) {
            is Result.Success -> success(Unit)
            is Result.Error -> {
                val requestError = result.error as ReceiptShareRequestError
                if (!requestError.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(requestError).waitForResult()
                }
                error(requestError)
            }
            is Result.Cancelled -> Result.cancelled()
        }
    }
}
