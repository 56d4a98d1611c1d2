/*
 * Runs the add-payment-card flow as one asynchronous promise. beginRegistration drives the
 * operation component through setup, device id, initialize, obtain details, PIN entry and
 * finalize, then registers the resulting card, enables stored-PIN biometrics for it, sends
 * analytics and marks the status complete. Any failing step ends the flow early. Cancelled errors
 * go to the caller right after the status is set to cancelled; other errors pass through
 * handleError, which consults the error handler. Registration failures are handled by
 * handlePaymentCardAdded, which can retry when the error handler asks for it, and the permission
 * checks delegate to the permission service provider.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import com.google.android.gms.internal.mlkit_vision_barcode.qd_2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import app.action.AddPaymentMethod
import app.action.EventDispatcher
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState

import dialogs.NavigationPresenterCreator

/**
 * errorHandler is typed as Marker but is cast to ErrorHandlerComponent wherever recovery is
 * needed, so the instance passed in must be an ErrorHandlerComponent or those casts throw.
 */
class AddPaymentCardComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val addPaymentCardPermissionServiceProvider: AddPaymentCardPermissionServiceProviderInterface,
    private val errorHandler: Marker,
    private val pinStorageHelperComponent: PaymentMethodsWithStoredPinEnabledComponentInterface,
    private val deviceComponent: DeviceComponentInterface
) : Component(), AddPaymentCardComponentInterface {

    /**
     * Ends a failed flow by completing response with an error; every branch first reports the
     * cancelled status, so callers only need to return afterwards.
     */
    private suspend fun handleError(
        addPaymentCardStatusComponent: AddPaymentCardStatusComponentInterface,
        response: Promise<Any?, Throwable, Any?>,
        error: AddPaymentCardError
    ) {
        // An error already marked as handled skips the error handler and is returned unchanged.
        if (error.isHandled) {
            addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
            error.isHandled = error.isHandled
            response.returnError(error)
        } else {
            // The error handler's result is waited on before the promise is completed, so the flow
            // stays suspended while recovery UI is shown.
            val recovered = (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
            // If no ValidationState comes back, the original error is replaced by Unknown;
            // otherwise the original error is kept and its isHandled becomes the state's isValid,
            // for example false when validation failed.
            when (val state = recovered.valueOrNull as ValidationState?) {
                null -> {
                    addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                    response.returnError(AddPaymentCardError.Unknown())
                }
                else -> {
                    addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                    error.isHandled = state.isValid
                    response.returnError(error)
                }
            }
        }
    }

    /**
     * Registers the finalized card and completes response with either the card or an
     * AddPaymentCardError, translating RegisteredPaymentMethodError into the card error type.
     */
    private suspend fun handlePaymentCardAdded(
        paymentCard: PaymentMethod,
        registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
        response: Promise<PaymentMethod, AddPaymentCardError, Any?>
    ) {
        val added = registeredPaymentMethodComponent.added(paymentCard).waitForResult()
        val paymentAdded = added.errorOrNull as RegisteredPaymentMethodError?
        if (paymentAdded != null) {
            // Only definedAPIError keeps its code; every other registration error becomes Unknown.
            val error: AddPaymentCardError = when (paymentAdded) {
                is RegisteredPaymentMethodError.definedAPIError -> AddPaymentCardError.DefinedApiError(paymentAdded.code)
                else -> AddPaymentCardError.Unknown()
            }
            // The handled flag is copied across so an error the registration layer already dealt
            // with is not shown again.
            error.isHandled = paymentAdded.isHandled
            if (error.isHandled) {
                response.returnError(error)
            } else {
                // Unhandled errors go to recoverFromError; the decision it returns chooses between
                // retry and cancel.
                val recovered = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()
                when (val recovery = recovered.valueOrNull) {
                    // No recovery value means the handler finished without a decision, so the
                    // error is returned as handled.
                    null -> {
                        error.isHandled = true
                        response.returnError(error)
                    }
                    else -> if (recovery is HandledErrorDecision && recovery.decision is RetryEvent) {
                        // The error handler asked to retry, so register the card again
                        handlePaymentCardAdded(paymentCard, registeredPaymentMethodComponent, response)
                    } else {
                        // Any decision other than RetryEvent ends registration as a handled
                        // Cancelled error, dropping the original error.
                        val cancelError: AddPaymentCardError = AddPaymentCardError.Cancelled()
                        cancelError.isHandled = true
                        response.returnError(cancelError)
                    }
                }
            }
        } else {
            response.returnValue(paymentCard)
        }
    }

    /**
     * The returned promise is completed exactly once, by one of the early-return error paths or by
     * the success path at the end.
     */
    override fun beginRegistration(
        addPaymentFlow: AddPaymentOperationComponent,
        addPaymentCardWebProvider: AddPaymentCardDetailsProviderInterface,
        addPaymentCardPinProvider: AddPaymentCardPinProviderInterface,
        addPaymentCardStatusComponent: AddPaymentCardStatusComponentInterface
    ): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().apply {
        // Each step waits for its promise before the next starts, because later steps need the
        // device id, the registration context and the PIN from earlier ones.
        async {
            addPaymentFlow.setup()

            val component = deviceComponent.deviceId().waitForResult()
            // A missing device id with no error object still ends the flow, as Unknown.
            val deviceId = component.valueOrNull ?: run {
                component.errorOrNull?.let {
                    if (it is DeviceError.definedApiError) {
                        handleError(
                            addPaymentCardStatusComponent,
                            this,
                            AddPaymentCardError.DefinedApiError(it.code).apply { isHandled = it.isHandled }
                        )
                    } else {
                        handleError(addPaymentCardStatusComponent, this, AddPaymentCardError.Unknown())
                    }
                } ?: handleError(addPaymentCardStatusComponent, this, AddPaymentCardError.Unknown())
                // return@async leaves only the coroutine, so none of the later steps run after a
                // failure.
                return@async
            }

            val initialization = addPaymentFlow.initialize(deviceId).waitForResult()
            // A null context is treated as failure; a non-AddPaymentCardError error here would
            // fail the cast rather than reach handleError.
            val paymentRegistrationContext = initialization.valueOrNull as PaymentRegistrationContext? ?: run {
                initialization.errorOrNull?.let {
                    if (it is AddPaymentCardError.Cancelled) {
                        addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                        returnError(it)
                    } else {
                        handleError(addPaymentCardStatusComponent, this, it as AddPaymentCardError)
                    }
                } ?: handleError(addPaymentCardStatusComponent, this, AddPaymentCardError.Unknown())
                return@async
            }

            val paymentCardDetailsObtained = addPaymentFlow
                .obtainDetail(deviceId, paymentRegistrationContext)
                .waitForResult()
            // Only the error of this step is checked; its value is not used further.
            paymentCardDetailsObtained.errorOrNull?.let {
                if (it is AddPaymentCardError.Cancelled) {
                    addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                    returnError(it)
                } else {
                    handleError(addPaymentCardStatusComponent, this, it as AddPaymentCardError)
                }
                return@async
            }

            // The PIN comes from the PIN provider, and a null PIN with no error ends the flow as
            // Unknown.
            val pinCodeObtained = addPaymentCardPinProvider.pincode().waitForResult()
            val pinCode = pinCodeObtained.valueOrNull as String? ?: run {
                pinCodeObtained.errorOrNull?.let {
                    if (it is AddPaymentCardError.Cancelled) {
                        addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                        returnError(it)
                    } else {
                        handleError(addPaymentCardStatusComponent, this, it as AddPaymentCardError)
                    }
                } ?: handleError(addPaymentCardStatusComponent, this, AddPaymentCardError.Unknown())
                return@async
            }

            // The PIN itself is not sent on; finalize receives the output of qd_2.a as its
            // hashed-PIN argument.
            val hashedPin = qd_2.a(pinCode)

            val finalizedPayment = addPaymentFlow.finalize(deviceId, hashedPin, paymentRegistrationContext).waitForResult()
            val paymentMethod = finalizedPayment.valueOrNull as PaymentMethod? ?: run {
                finalizedPayment.errorOrNull?.let {
                    if (it is AddPaymentCardError.Cancelled) {
                        addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                        returnError(it)
                    } else {
                        handleError(addPaymentCardStatusComponent, this, it as AddPaymentCardError)
                    }
                } ?: handleError(addPaymentCardStatusComponent, this, AddPaymentCardError.Unknown())
                return@async
            }

            // A separate promise collects the registration result so that retries inside
            // handlePaymentCardAdded complete it only once, with the last attempt's outcome.
            val paymentCardWasAdded = Promise<PaymentMethod, AddPaymentCardError, Any?>()
            handlePaymentCardAdded(
                paymentCard = paymentMethod,
                registeredPaymentMethodComponent = registeredPaymentMethodComponent,
                response = paymentCardWasAdded
            )
            val res = paymentCardWasAdded.waitForResult()

            res.errorOrNull?.let {
                if (it is AddPaymentCardError.Cancelled) {
                    addPaymentCardStatusComponent.addPaymentCardStatusCancelled()
                    returnError(it)
                } else {
                    handleError(addPaymentCardStatusComponent, this, it as AddPaymentCardError)
                }
                return@async
            }

            // Biometric authentication is enabled for the new card only after registration
            // succeeded; its result is awaited but not checked.
            pinStorageHelperComponent.setAllowsBiometricAuthentication(paymentMethod.id).waitForResult()

            // The caller receives the registered card before analytics and the completed status
            // are sent.
            returnValue(res.valueOrNull!!)
            if (res is Result.Success) {
                EventDispatcher.instance.sendEvent(
                    AnalyticsTracker.Event.paymentCard(
                        AddPaymentMethod(
                            paymentMethod.getTrackingFlag()
                        )
                    )
                )
            }
            // The complete status is reported last, after the value and any analytics event.
            addPaymentCardStatusComponent.addPaymentCardStatusComplete()
        }
    }

    /**
     * Both permission checks pass the caller's presenter creator and user status straight to the
     * permission service provider and return its result.
     */
    override fun canAddPSPCard(
        navigationPresenter: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ) = addPaymentCardPermissionServiceProvider.canAddPSPCard(
        navigationPresenterCreator = navigationPresenter,
        userCoordinatorStatus = userCoordinatorStatus
    )

    override fun canAddPaymentCard(
        navigationPresenter: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ) = addPaymentCardPermissionServiceProvider.canAddPaymentCard(
        navigationPresenterCreator = navigationPresenter,
        userCoordinatorStatus = userCoordinatorStatus
    )
}
