/*
 * Routes detail operations for a payment method (PIN settings, update, delete) to the component
 * that handles its concrete kind: OkCard, LegacyPaymentCard, or PaymentCard through the PSP
 * component. Each public method builds a Promise, then resolves it from an async block, or from a
 * coroutine on coroutineScope for PSP-backed cards, where Result values are mapped onto the
 * promise. Delete first asks the permission component and stops with an error if that check fails.
 * The PIN and biometric toggles are forwarded by the method's id to the stored-PIN component.
 * Analytics events follow successful deletes and successful PSP card updates.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_method_details

import app.action.EventDispatcher
import app.action.RemoveCard
import app.action.RemovePaymentMethod
import app.action.UpdatePaymentMethod
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDetailsPinSettings
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.getTrackingFlag
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodDeletePageComponentInterface
import dk.brarono.okbilistkit.extensions.OKCardType
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import torsaria.flowcomponents.PinStorageComponentInterface

/**
 * The errorhandler dependency is held as a Marker but is cast to ErrorHandlerComponent wherever
 * update and delete run error recovery.
 */
class DetailsPaymentMethodComponent(
    private val okCardComponent: OKCardComponentInterface,                     // 1
    private val paymentCardComponent: PaymentCardComponentInterface,           // 2
    private val paymentMethodsWithStoredPinEnabledComponent: PaymentMethodsWithStoredPinEnabledComponentInterface, // 3
    private val biometricAuthenticationComponent: BiometricAuthenticationComponentInterface, // 4
    private val paymentMethodDeletePermissionComponent: PaymentMethodDeletePermissionComponentProtocol, // 5
    private val errorhandler: Marker,                                // 6
    private val pinStorageComponent: PinStorageComponentInterface,             // 7
    private val pspPaymentMethodComponent: PSPPaymentMethodsComponentProtocol  // 8
) : Component(), DetailsPaymentMethodComponentInterface, PaymentMethodDeletePageComponentInterface {

    override fun paymentMethodDetailsPinSettings(
        paymentMethod: PaymentMethod,
    ): Promise<PaymentMethodDetailsPinSettings, Throwable, Any?> = Promise<PaymentMethodDetailsPinSettings, Throwable, Any?>().also { promise ->
        async {
            // The five lookups run one after another, each waiting for its promise. Any `!!` on a
            // missing value throws, and the catch turns that into an error on the returned
            // promise.
            try {
                val biometricType = biometricAuthenticationComponent.biometricAuthenticationType().waitForResult().valueOrNull!!
                // This calls this class's own canStorePin, which resolves at once from the payment
                // method type.
                val canStorePin = canStorePin(paymentMethod).waitForResult().valueOrNull!!
                val isStorePinEnabled = paymentMethodsWithStoredPinEnabledComponent
                    .isStorePinEnabled(paymentMethod.id).waitForResult().valueOrNull!!
                val isBioAuthEnabled = paymentMethodsWithStoredPinEnabledComponent
                    .isBiometricAuthenticationEnabled(paymentMethod.id).waitForResult().valueOrNull!!
                // A stored PIN that is missing or empty counts as no PIN, so hasPin is false.
                val hasStoredPin =
                    pinStorageComponent.getStoredPin(paymentMethod.id).waitForResult().valueOrNull.orEmpty().isNotEmpty()

                promise.returnValue(
                    PaymentMethodDetailsPinSettings(
                        availableBiometricAuthenticationType = biometricType,
                        canStorePin = canStorePin,
                        isStorePinEnabled = isStorePinEnabled,
                        isBiometricAuthenticationEnabled = isBioAuthEnabled,
                        hasPin = hasStoredPin
                    )
                )
            } catch (e: Throwable) {
                promise.returnError(e)
            }
        }
    }

    override fun update(paymentMethod: PaymentMethod): Promise<PaymentMethod, Throwable, Any?> = Promise<PaymentMethod, Throwable, Any?>().also { promise ->
        async {
            // The runtime type of the method picks the component that performs the update. Any
            // type not listed fails with PaymentCardError.unknown.
            when (paymentMethod) {
                is OkCard -> {
                    // The underlying error is not passed on. Any result without a value becomes
                    // OKCardError.unknown.
                    val updatedCard = okCardComponent.update(paymentMethod).waitForResult().valueOrNull
                    if (updatedCard == null) {
                        promise.returnError(OKCardError.unknown())
                    } else {
                        promise.returnValue(updatedCard)
                    }
                }
                is LegacyPaymentCard -> {
                    // As in the OkCard branch, a missing value is reported as
                    // PaymentCardError.unknown, whatever the real cause.
                    val updatedCard = paymentCardComponent.update(paymentMethod).waitForResult().valueOrNull
                    if (updatedCard == null) {
                        promise.returnError(PaymentCardError.unknown())
                    } else {
                        promise.returnValue(updatedCard)
                    }
                }
                is PaymentCard -> coroutineScope.launch(Dispatchers.Main) {
                    val result = pspPaymentMethodComponent.update(paymentMethod)
                    // The update tracking event is sent only on success, using the tracking flag
                    // of the card that comes back.
                    if (result is Result.Success) {
                        EventDispatcher.sendEvent(
                            AnalyticsTracker.Event.paymentCard(UpdatePaymentMethod(result.value.getTrackingFlag()))
                        )
                    }

                    // This only widens the success value to PaymentMethod. Error and Cancelled
                    // pass through unchanged, so the recovery step below can see the raw
                    // AddPaymentCardError.
                    val methodResult: Result<PaymentMethod, AddPaymentCardError> = when (result) {
                        is Result.Success -> Result.success(result.value as PaymentMethod)
                        is Result.Error -> Result.error(result.error)
                        is Result.Cancelled -> Result.Cancelled
                    }
                    // Recovery is started here, but unlike in delete it is not awaited before the
                    // promise is resolved.
                    if (methodResult is Result.Error) {
                        (errorhandler as ErrorHandlerComponent).recoverFromErrorReversed(methodResult.error)
                    }

                    // AddPaymentCardError is mapped into the PaymentCardError type that callers
                    // expect. For example, a DefinedApiError with code c becomes
                    // definedAPIError(c). Every other error becomes unknown, and Cancelled stays
                    // Cancelled.
                    val modifiedTresult: Result<PaymentMethod, PaymentCardError> = when (methodResult) {
                        is Result.Success -> Result.success(methodResult.value)
                        is Result.Error -> Result.error(
                            when (val error = methodResult.error) {
                                is AddPaymentCardError.DefinedApiError -> PaymentCardError.definedAPIError(error.code)
                                else -> PaymentCardError.unknown()
                            }
                        )
                        is Result.Cancelled -> Result.Cancelled
                    }
                    // A Cancelled result is passed to the promise as a result, not as an error.
                    promise.returnResult(modifiedTresult)
                }
                else -> promise.returnError(PaymentCardError.unknown())
            }
        }
    }

    /**
     * This forwards to the stored-PIN component by the method's id. The returned promise is cast
     * to the Unit-valued type without any check. The three setters below work the same way.
     */
    override fun shouldStorePin(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> =
        paymentMethodsWithStoredPinEnabledComponent.setShouldStorePin(paymentMethod.id) as Promise<Unit, Throwable, Any?>

    override fun setAllowsBiometricAuthentication(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> =
        paymentMethodsWithStoredPinEnabledComponent.setAllowsBiometricAuthentication(paymentMethod.id) as Promise<Unit, Throwable, Any?>

    override fun disableStoredPin(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> =
        paymentMethodsWithStoredPinEnabledComponent.disableStoredPin(paymentMethod.id) as Promise<Unit, Throwable, Any?>

    /**
     * When clearsSavedPin is set, it is passed along with the id, so turning off biometrics can
     * also clear the saved PIN.
     */
    override fun disableBiometricAuthentication(
        paymentMethod: PaymentMethod,
        clearsSavedPin: Boolean
    ): Promise<Unit, Throwable, Any?> = paymentMethodsWithStoredPinEnabledComponent.disableBiometricAuthentication(paymentMethod.id, clearsSavedPin) as Promise<Unit, Throwable, Any?>

    /**
     * The promise resolves at once, before it is returned. Only OK cards that are not gift cards
     * may store a PIN. For example, an okCard gift card gives false, and paymentCard, mobilePay
     * and every other type also give false.
     */
    override fun canStorePin(paymentMethod: PaymentMethod): Promise<Boolean, Throwable, Any?> = Promise<Boolean, Throwable, Any?>().also { promise ->
        when(paymentMethod.type) {
            PaymentMethodType.okCard -> promise.returnValue(!with(PaymentMethodHelper) { paymentMethod.isGiftCard() })
            PaymentMethodType.paymentCard -> promise.returnValue(false)
            PaymentMethodType.mobilePay -> promise.returnValue(false)
            else -> promise.returnValue(false)
        }
    }

    /// Deletes provided payment method once the delete permission check has passed
    /// @param paymentMethod method for deletion
    override fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> = Promise<Unit, Throwable, Any?>().also { promise ->
        async {
            // The permission check uses the method's tokenForDeletionChecking and number. It must
            // pass before any component is asked to delete.
            val result = paymentMethodDeletePermissionComponent
                .canDeletePaymentMethodWith(paymentMethod.tokenForDeletionChecking, paymentMethod.number)
                .waitForResult()

            val returnedError = result.errorOrNull
            if (returnedError != null) {
                // The error is marked unhandled so that recovery acts on it. The promise fails
                // only after recovery has finished.
                returnedError.isHandled = false
                (errorhandler as ErrorHandlerComponent).recoverFromErrorReversed(returnedError).waitForResult()
                promise.returnError(returnedError)
                // This return stops the async block, so a refused permission check never reaches
                // the delete calls below.
                return@async
            }

            // Type dispatch works as in update: each known kind goes to its own component, and any
            // other kind fails with PaymentCardError.unknown.
            when (paymentMethod) {
                is OkCard -> {
                    val result = okCardComponent.delete(paymentMethod).waitForResult()
                    val maybeError = result.errorOrNull
                    // On success the promise is resolved first, and then the removal event is sent
                    // with the card's cardType.
                    maybeError?.let { promise.returnError(it) } ?: run {
                        promise.returnValue(Unit)
                        EventDispatcher.sendEvent(
                            AnalyticsTracker.Event.okCard(RemoveCard(EventDispatcher.OKCardType(paymentMethod.cardType)))
                        )
                    }
                }
                is LegacyPaymentCard -> {
                    // A legacy card is removed through the payment card component. The tracking
                    // flag comes from the card that was passed in, because delete returns no card.
                    val result = paymentCardComponent.delete(paymentMethod).waitForResult()
                    val maybeError = result.errorOrNull
                    maybeError?.let { promise.returnError(it) } ?: run {
                        promise.returnValue(Unit)
                        EventDispatcher.sendEvent(AnalyticsTracker.Event.paymentCard(RemovePaymentMethod(paymentMethod.getTrackingFlag())))
                    }
                }
                is PaymentCard -> coroutineScope.launch {
                    val result = coroutineScope.async {
                        pspPaymentMethodComponent.delete(paymentMethod)
                    }.await()
                    // The promise is resolved in a further coroutine launched on the same scope.
                    // Exactly one of the three checks below matches the result.
                    coroutineScope.launch {
                        if (result is Result.Success) {
                            promise.returnValue(Unit)
                            EventDispatcher.sendEvent(AnalyticsTracker.Event.paymentCard(RemovePaymentMethod(paymentMethod.getTrackingFlag())))
                        }

                        // The PSP error is passed on as it is, without the PaymentCardError
                        // mapping that update applies.
                        if (result is Result.Error) {
                            promise.returnError(result.error)
                        }

                        if (result is Result.Cancelled) {
                            // Cancellation reaches the caller as a Cancelled result, not as an
                            // error.
                            promise.returnResult(Result.Cancelled)
                        }
                    }
                }
                else -> promise.returnError(PaymentCardError.unknown())
            }
        }
    }

}
