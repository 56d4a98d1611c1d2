/*
 * Pulls an activation code out of a link string and hands it to either the digital card component
 * or the gift card component, depending on which activation link the string contains.
 * handleOKCardActivationLink returns a Promise at once and does its work inside an async block.
 * The two private handlers wait for the component's result. On failure they let the error handler
 * finish before rejecting the promise, and they turn cancellation into promise cancellation. A
 * string with no code goes to the error handler and to logToRemote.
 */
package dk.brarono.okbilistkit.components.pages.user

import app.bindings.AppContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface
import dk.brarono.okbilistkit.extensions.containsDigitalCardActivationLink
import dk.brarono.okbilistkit.extensions.containsGiftCardActivationLink
import app.errors.ErrorHandlerComponent
import app.errors.Marker as ErrorHandlerProtocol
import app.errorlog.AppErrorLog
import app.logging2.Logger2
import reporting.WorkRequestContext

class OKCardManualActivationHandlerComponent(
        private val digitalOKCardComponent: DigitalOKCardComponentInterface,
        private val giftCardComponent: GiftCardComponentInterface,
        private val errorHandler: ErrorHandlerProtocol
) : Component(), OKCardManualActivationHandlerComponentProtocol {

    companion object {
        /**
         * The pattern needs the text "Aktiveringskode: " followed by digits. Because the leading
         * .* is greedy, the last occurrence wins when there are several. For "x Aktiveringskode:
         * 12 y" the result is "12". With no digits after the label, \d* matches empty and null is
         * returned.
         */
        internal fun extractActivationCode(urlString: String): String? {
            val urlRegex = Regex(".*Aktiveringskode: (\\d*).*")
            val groups = urlRegex.find(urlString)?.groups

            if (groups != null && groups.size > 1) {
                val activationCode = groups[1]?.value.orEmpty()
                if (activationCode.isNotEmpty()) {
                    return activationCode
                }
            }
            return null
        }
    }

    sealed class Error : HandleableException() {
        object urlFormatError : Error()
    }

    private suspend fun handleDigitalCardActivationLink(activationCode: String, promise: Promise<Unit, Throwable, Any?>) {
        Logger2.autoStartLogger.log("Adding digital card")
        // The error is cast to Exception for the error handler, and that call is awaited before
        // the promise is rejected, so recovery completes before callers see the failure.
        when (val digitalOKCardResult = digitalOKCardComponent.handleActivationCode(activationCode).waitForResult()) {
            is Result.Success -> promise.returnValue(Unit)
            is Result.Error -> {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(digitalOKCardResult.error as Exception).waitForResult()
                promise.returnError(digitalOKCardResult.error)
            }
            is Result.Cancelled -> promise.cancel()
        }

    }

    private suspend fun handleGiftCardActivationLink(activationCode: String, promise: Promise<Unit, Throwable, Any?>) {
        Logger2.autoStartLogger.log("Adding gift card")
        // Same success, error and cancel mapping as the digital card handler.
        when (val giftCardResult = giftCardComponent.handleActivationCode(activationCode).waitForResult()) {
            is Result.Success -> promise.returnValue(Unit)
            is Result.Error -> {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(giftCardResult.error as Exception).waitForResult()
                promise.returnError(giftCardResult.error)
            }
            is Result.Cancelled -> promise.cancel()
        }
    }

    override fun handleOKCardActivationLink(urlString: String): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val activationCode: String? = extractActivationCode(urlString)
            if (activationCode.isNullOrEmpty()) {
                val e = HandleableException().apply {
                    this.isHandled = false
                    this.errorMessage = AppContext.get().getString(R.string.invalid_activation_code)
                    this.code = 20019
                }

                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(e).waitForResult()
                // The caller receives Error.urlFormatError, not the HandleableException that the
                // error handler was given.
                promise.returnError(Error.urlFormatError)
                WorkRequestContext(AppContext.get(), 1).logToRemote(
                        AppErrorLog(
                                errorType = AppErrorLogErrorType.InternalAppError,
                                action = "Attempted to add card from activation link.",
                                description = "The activation link could not be parsed correctly",
                                errorCode = e.code ?: 0,
                                locationIdentification = e.message
                        )
                )

                // Leaves only the async block. The promise has already been rejected above.
                return@async
            } else {
                Logger2.autoStartLogger.log("Manual OK card activation code = ($activationCode)")
            }

            // The digital link is checked first, so a string that matches both kinds goes to the
            // digital card component. A string that matches neither throws without settling the
            // promise.
            if (urlString.containsDigitalCardActivationLink()) {
                handleDigitalCardActivationLink(activationCode, promise)
            } else if (urlString.containsGiftCardActivationLink()) {
                handleGiftCardActivationLink(activationCode, promise)
            } else {
                throw Exception("Manual OK Card activation shouldn't be able to get here without a valid activation link.")
            }
        }
        return promise
    }
}
