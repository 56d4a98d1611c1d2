/*
 * Exposes delete and update for legacy payment cards as Promises that resolve from background work
 * started with async. Deletion goes through the registered payment method component, then notifies
 * listeners and sends an analytics event. Update first calls the card request component and then
 * updates the registered component.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import app.action.EventDispatcher
import app.action.RemovePaymentMethod
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifier
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import featurekit.FeatureHolder

class PaymentCardComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val paymentCardRequestComponent: PaymentCardRequestComponentInterface,
    private val feature: FeatureHolder<*>,
    private val paymentMethodDeletionNotifier: PaymentMethodDeletionNotifier
) : Component(), PaymentCardComponentInterface {

    /**
     * The Promise is returned at once and settled later by the async block. Any error from the
     * registered component collapses into PaymentCardError.unknown, so this method never produces
     * deletionDenied or definedAPIError.
     */
    override fun delete(paymentCard: LegacyPaymentCard): Promise<Unit, PaymentCardError, Any?> {
        val response = Promise<Unit, PaymentCardError, Any?>()
        async {
            registeredPaymentMethodComponent.delete(paymentCard).waitForResult().let { result ->
                when {
                    result.errorOrNull != null -> response.returnError(PaymentCardError.unknown())
                    else -> {
                        // The Promise is resolved before the deletion notifier and the analytics
                        // event run, so callers may continue before those side effects happen.
                        response.returnValue(Unit)
                        paymentMethodDeletionNotifier.notifyPaymentMethodDeleted()
                        EventDispatcher.instance.sendEvent(
                            AnalyticsTracker.Event.paymentCard(
                                RemovePaymentMethod(paymentCard.getTrackingFlag())
                            )
                        )
                    }
                }
            }
        }
        return response
    }

    /**
     * The registered component is updated only after the request returns a value. The Promise
     * resolves with the card that the request returned, not with the card passed in. A request
     * without a value and a failed registered update both end in unknown.
     */
    override fun update(paymentCard: LegacyPaymentCard): Promise<LegacyPaymentCard, PaymentCardError, Any?> {
        val response = Promise<LegacyPaymentCard, PaymentCardError, Any?>()
        async {
            paymentCardRequestComponent.updateLegacyPaymentCard(paymentCard).waitForResult()
                .valueOrNull
                ?.let { card ->
                    registeredPaymentMethodComponent.update(paymentCard).waitForResult()
                        .let { result ->
                            when {
                                result.errorOrNull != null ->
                                    response.returnError(PaymentCardError.unknown())

                                else ->
                                    response.returnValue(card)
                            }
                        }
                } ?: response.returnError(PaymentCardError.unknown())
        }
        return response
    }
}
