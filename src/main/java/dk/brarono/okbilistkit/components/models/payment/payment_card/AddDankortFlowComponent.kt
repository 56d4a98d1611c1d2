/*
 * Runs a Dankort card registration in three steps that share one context object. `initialize`
 * starts a registration through the request component and wraps the result in
 * `PaymentRegistrationContextDank`. `obtainDetail` uses that context to open the web detail
 * provider. `finalize` completes the registration with a pin hash and the context's transaction
 * id, so it needs the context from `initialize`. Errors from both service steps go to the error
 * handler: a retry decision repeats the step, and any other decision ends it with a `Cancelled`
 * error marked handled.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeResult
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.errors.HandledErrorDecision
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState

/**
 * Works together with the card details provider (web step), the request component (service calls)
 * and the error handler; the error handler is cast to `ErrorHandlerComponent` when it is used.
 */
class AddDankortFlowComponent(
    val addPaymentCardWebProvider: AddPaymentCardDetailsProviderInterface,
    val paymentRequestComponent: PaymentCardRequestComponentInterface,
    val errorHandler: Marker,
) : AddPaymentOperationComponent
{
    // The same URL goes to the service at initialization and to the web provider in
    // `obtainDetail`.
    private val redirectURL =
        "http://redirect.example"

    // Carries the service's initialize result from `initialize` to `obtainDetail` and `finalize`.
    class PaymentRegistrationContextDank(
        val initResult: RegisterPaymentCardInitializeResult
    ): PaymentRegistrationContext

    // Completes `promise` exactly once, or hands it to a retry call that completes it.
    private suspend fun initializeRegistration(deviceId: String, promise: Promise<Any?, Throwable, Any?>) {
        val response = paymentRequestComponent.initializePaymentCardRegistration(deviceId, redirectURL).waitForResult()

        // The error is cast to `AddPaymentCardError?`, so an error of any other type throws
        // `ClassCastException` here.
        when (val error = response.errorOrNull as AddPaymentCardError?) {
            null -> {
                // do nothing
            }
            is AddPaymentCardError.Cancelled -> {
                promise.returnError(error)
                return
            }
            else -> {
                // Errors already marked handled are passed straight on without asking the handler
                // again.
                if (error.isHandled()) {
                    promise.returnError(error)
                    return
                }
                // Suspends until the handler has made its decision.
                val handledError = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()
                when (val handledErrorDecision = handledError.valueOrNull as ValidationState?) {
                    // With no decision value, the code falls through and the original error result
                    // reaches the caller unchanged.
                    null -> {
                        // do nothing
                    }

                    else -> {
                        // Retry when the error handler asks for it, otherwise report a handled cancellation
                        when (handledErrorDecision) {
                            is HandledErrorDecision -> {
                                when (handledErrorDecision.decision) {
                                    is RetryEvent -> {
                                        // Sends a fresh initialize request and reuses the same
                                        // promise. There is no retry limit in this method.
                                        initializeRegistration(deviceId, promise)
                                        return
                                    }

                                    else -> {}
                                }
                            }

                            else -> {}
                        }

                        // Marking the error as handled tells callers that the handler has already
                        // dealt with it.
                        val err = AddPaymentCardError.Cancelled()
                        err.setHandled(true)
                        promise.returnError(err)
                        return
                    }
                }
            }
        }

        // Maps each `Result` case, so a success value becomes the context object and the other
        // cases pass through.
        val payload = when(response) {
            is Result.Success -> Result.success(value = PaymentRegistrationContextDank(initResult = response.value))
            is Result.Error -> Result.error(response.error)
            is Result.Cancelled -> Result.Cancelled
        }

        promise.returnResult(payload)
    }

    // Mirrors `initializeRegistration`, but for the finalize call.
    private suspend fun finalizeRegistration(deviceId: String, transactionId: String, pinHash: String, response: Promise<Any?, Throwable, Any?>) {
        val finalizationResult = paymentRequestComponent.finalizePaymentCardRegistration(deviceId, transactionId, pinHash).waitForResult()

        // The success value is cast to `PaymentMethod` before error handling, so a value of
        // another type throws here.
        val newRepsonse = when(finalizationResult) {
            is Result.Success -> Result.success(value = finalizationResult.value as PaymentMethod)
            is Result.Error -> Result.error(finalizationResult.error)
            is Result.Cancelled -> Result.Cancelled
        }

        when (val error = newRepsonse.errorOrNull as AddPaymentCardError?) {
            null -> {
                // do nothing
            }
            is AddPaymentCardError.Cancelled -> {
                response.returnError(error)
                return
            }
            else -> {
                if (error.isHandled()) {
                    response.returnError(error)
                    return
                }
                val handledError = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()

                when (val handledErrorDecision = handledError.valueOrNull as ValidationState?) {
                    null -> {/* do nothing */ }
                    else -> {
                        // Retry when the error handler asks for it, otherwise report a handled cancellation
                        when (handledErrorDecision) {
                            is HandledErrorDecision -> {
                                when (handledErrorDecision.decision) {
                                    is RetryEvent -> {
                                        // A retry resends the same transaction id and pin hash.
                                        finalizeRegistration(deviceId, transactionId, pinHash, response)
                                        return
                                    }

                                    else -> {}
                                }
                            }

                            else -> {}
                        }

                        val err = AddPaymentCardError.Cancelled()
                        err.setHandled(true)
                        response.returnError(err)
                        return
                    }
                }
            }
        }

        response.returnResult(newRepsonse)
    }

    // `initializeRegistration` suspends until it has set a result, so the returned promise is
    // already completed.
    override suspend fun initialize(deviceId: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        initializeRegistration(deviceId, promise)

        return promise
    }

    // Only accepts a context created by this component's `initialize`; any other type throws
    // `IllegalArgumentException`.
    override fun obtainDetail(deviceId: String, request: PaymentRegistrationContext): Promise<Any?, Throwable, Any?> {
        if (request !is PaymentRegistrationContextDank) {
            throw IllegalArgumentException("can't process anything other than ${PaymentRegistrationContextDank::class.simpleName}")
        }

        val context = request.initResult

        return addPaymentCardWebProvider.begin(
            merchantId = context.registerPaymentCardInitializeResponse.merchantId(),
            transactionId = context.registerPaymentCardInitializeResponse.transactionId,
            redirectURL = redirectURL,
            isTestMode = context.registerPaymentCardInitializeResponse.isTestMode
        )
    }

    // Uses the same type check as `obtainDetail`. The promise is completed before it is returned.
    override suspend fun finalize(deviceId: String, pinHash: String, request: PaymentRegistrationContext): Promise<Any?, Throwable, Any?> {
        if (request !is PaymentRegistrationContextDank) {
            throw IllegalArgumentException("can't process anything other than ${PaymentRegistrationContextDank::class.simpleName}")
        }

        val promise = Promise<Any?, Throwable, Any?>()

        val context = request.initResult

        val transactionId = context.registerPaymentCardInitializeResponse.transactionId

        finalizeRegistration(deviceId, transactionId, pinHash, promise)

        return promise
    }

    // Only the web provider needs setup here.
    override fun setup() {
        addPaymentCardWebProvider.setup()
    }
}
