/*
 * Registers a Visa or Mastercard card in three steps. initialize asks registrationRequestComp to
 * start a registration and wraps the result in PaymentRegistrationContextVisaMaster. obtainDetail
 * hands that context's url to the web provider. finalize registers using the context's transaction
 * handle and the PIN hash. Both request steps share one error path: Cancelled or already-handled
 * errors go straight to the promise; otherwise errorHandler is asked to recover. A RetryEvent
 * decision repeats the step on the same promise, and any other decision becomes a handled
 * Cancelled error.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import dispatcher.CoroutineDispatcherHolder
import coroutinescope.CoroutineLauncher
import coroutinescope.ScopeFactory
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.map
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardInitializeResult
import dk.brarono.okdevicekit.entities.PaymentMethod

class AddVisaMasterCardFlowComponent constructor(
    val addPaymentCardWebProvider: AddPaymentCardDetailsProviderInterface,
    val registrationRequestComp: VisaMasterCardRegisterRequestComponent,
    val errorHandler: Marker
) : AddPaymentOperationComponent {
    val cr = ScopeFactory.create(CoroutineLauncher.newJob() + CoroutineDispatcherHolder.dispatcher)

    /**
     * Carries the initialize result between steps: obtainDetail reads its url and finalize reads
     * its registrationTransactionHandle, and both reject any other context type.
     */
    class PaymentRegistrationContextVisaMaster(
        val initResult: RegisterVisaMastercardInitializeResult
    ) : PaymentRegistrationContext


    /**
     * This function return its status by populating promise
     */
    private suspend fun initializeRegistrationForVisaMastercard(deviceId: String, promise: Promise<Any?, Throwable, Any?>) {
        // Suspends until the request settles, so r holds either an init result or an error.
        val r = registrationRequestComp.initRegistrationForVisaMastercard().waitForResult()
        val error = r.errorOrNull
        if (error != null) {
            when (error) {
                is AddPaymentCardError.Cancelled -> {
                    // Propagate the exception up
                    promise.returnError(error)
                    return
                }
                else -> {
                    // Errors already marked handled go to the caller unchanged, without asking the
                    // handler again.
                    if (error.isHandled()) {
                        // Propagate the exception up
                        promise.returnError(error)
                        return
                    } else {
                        // errorHandler must be an ErrorHandlerComponent or this cast throws; a
                        // null value means no recovery decision came back.
                        val recoveryAction = (this.errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull
                        if (recoveryAction != null) {
                            // The error is marked handled only when a decision came back;
                            // registerVisaMastercard instead marks it before checking.
                            error.setHandled(true)
                            if(recoveryAction is HandledErrorDecision && recoveryAction.decision is RetryEvent){
                                // A retry recurses with the same promise, repeating the request
                                // until an attempt ends without a retry decision.
                                this.initializeRegistrationForVisaMastercard(deviceId, promise)
                            }
                            else {
                                // Any other decision ends the step as a cancellation, marked
                                // handled so an isHandled check passes it through unchanged.
                                val cancel = AddPaymentCardError.Cancelled()
                                cancel.setHandled(true)
                                promise.returnError(cancel)
                            }
                            // Returning here keeps the code below from settling the promise a
                            // second time.
                            return@initializeRegistrationForVisaMastercard
                        }
                        else {
                            // No recovery; the failed result is propagated up
                        }
                    }
                }
            }
        }
        // Reached on success or when no decision came back; map wraps a success in the context and
        // passes a failure through.
        promise.returnResult(
            r.map {
                PaymentRegistrationContextVisaMaster(it)
            }
        )

    }

    private suspend fun registerVisaMastercard(deviceId: String, transactionId: String, pinHash: String, response: Promise<Any?, Throwable, Any?>) {
        // The registered value is cast to PaymentMethod, and the cast throws if it is anything
        // else.
        val result = registrationRequestComp.registerVisaMastercard(deviceId, transactionId, pinHash).waitForResult()
            .map {
                it as PaymentMethod
            }
        val error = result.errorOrNull
        if (error != null) {
            when (error) {
                is AddPaymentCardError.Cancelled -> {
                    // Propagate the exception up
                    response.returnError(error)
                }
                else -> {
                    if (error.isHandled()) {
                        // Propagate the exception up
                        response.returnError(error)
                    } else {
                        val recoveryAction = (this.errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull
                        // Here the error is marked handled before the decision is checked,
                        // including when none came back.
                        error.setHandled(true)
                        if (recoveryAction != null) {
                            if(recoveryAction is HandledErrorDecision && recoveryAction.decision is RetryEvent){
                                // Retries with the same arguments and the same promise.
                                this.registerVisaMastercard(deviceId, transactionId, pinHash, response)
                            }
                            else {
                                val cancel = AddPaymentCardError.Cancelled()
                                cancel.setHandled(true)
                                response.returnError(cancel)
                            }
                            return@registerVisaMastercard
                        }
                        else {
                            // No recovery; the failed result is propagated up
                            response.returnResult(result)
                        }
                    }
                }
            }
        }
        else
            response.returnResult(result)


    }

    override fun setup() {
        // Prepares the web provider that obtainDetail later uses.
        this.addPaymentCardWebProvider.setup()
    }

    override suspend fun initialize(deviceId: String): Promise<Any?, Throwable, Any?> {
        // The helper suspends through the request and any recovery, so this promise is already
        // settled when returned.
        val initPromise = Promise<Any?, Throwable, Any?>()
        initializeRegistrationForVisaMastercard(deviceId, initPromise)
        return initPromise
    }

    override fun obtainDetail(
        deviceId: String,
        request: PaymentRegistrationContext
    ): Promise<Any?, Throwable, Any?> {
        // Only contexts produced by initialize are accepted; a context from another flow throws
        // IllegalArgumentException.
        if (request is PaymentRegistrationContextVisaMaster) {
            val initResult = request.initResult
            // The promise comes straight from the web provider, which starts at the url returned
            // by initialize.
            return this.addPaymentCardWebProvider.beginForVisaMastercard(initResult.url)
        }
        else throw IllegalArgumentException("can't process anything other than " + PaymentRegistrationContextVisaMaster::class.qualifiedName)
    }

    override suspend fun finalize(
        deviceId: String,
        pinHash: String,
        request: PaymentRegistrationContext
    ): Promise<Any?, Throwable, Any?> {
        if (request is PaymentRegistrationContextVisaMaster) {
            val result = Promise<Any?, Throwable, Any?>()
            // The handle from initialize is passed as transactionId, so registration continues the
            // transaction that initialize started.
            registerVisaMastercard(deviceId, request.initResult.registrationTransactionHandle, pinHash, result)
            return result
        }
        else throw IllegalArgumentException("can't process anything other than " + PaymentRegistrationContextVisaMaster::class.qualifiedName)
    }
}
