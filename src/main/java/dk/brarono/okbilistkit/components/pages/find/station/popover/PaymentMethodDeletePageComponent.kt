/*
 * Deletes a saved payment method by checking its runtime type and handing it to the matching
 * component: OK cards, legacy payment cards and PSP payment cards each have their own. Callers get
 * a Promise back at once, because the work runs inside an async block. The OK card and legacy
 * branches block on the component's promise with waitForResult. The PSP branch awaits a coroutine
 * on coroutineScope and settles the promise from another launched coroutine. On success the
 * promise is resolved first, and only then is an analytics event sent through
 * EventDispatcher.instance.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import app.action.Dankort
import app.action.EventDispatcher
import app.action.RemoveCard
import app.action.RemovePaymentMethod
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.getTrackingFlag
import dk.brarono.okbilistkit.extensions.OKCardType
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each constructor dependency serves exactly one branch of delete: okCardComponent handles OkCard,
 * paymentCardComponent handles LegacyPaymentCard and pspPaymentComp handles PaymentCard.
 */
class PaymentMethodDeletePageComponent(
        private val okCardComponent: OKCardComponentInterface,
        private val paymentCardComponent: PaymentCardComponentInterface,
        private val pspPaymentComp: PSPPaymentMethodsComponentProtocol
) : Component(), PaymentMethodDeletePageComponentInterface
{
    override fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        val promise: Promise<Unit, Throwable, Any?> = Promise()

        async {
            // Branches are tested top to bottom, so a value that matches more than one type takes
            // the first matching branch.
            when (paymentMethod) {
                is OkCard -> {
                    val okCardResult = okCardComponent.delete(paymentMethod).waitForResult()

                    // A null error means the deletion succeeded, and the promise is resolved with
                    // Unit.
                    val error = okCardResult.errorOrNull as OKCardError?

                    if (error != null) {
                        promise.returnError(error)
                    } else {
                        promise.returnValue(Unit)
                        val eventDispatcher = EventDispatcher.instance
                        // The tracked card type comes from the card's own cardType, converted
                        // through the dispatcher's OKCardType extension.
                        eventDispatcher.sendEvent(Event.okCard(RemoveCard(eventDispatcher.OKCardType(paymentMethod.cardType))))
                    }
                }
                is LegacyPaymentCard -> {
                    val paymentCardResult = paymentCardComponent.delete(paymentMethod).waitForResult()

                    val error = paymentCardResult.errorOrNull as PaymentCardError?

                    if (error != null) {
                        promise.returnError(error)
                    } else {
                        promise.returnValue(Unit)
                        // Every legacy card deletion is tracked as Dankort, whatever the actual
                        // card is.
                        EventDispatcher.instance.sendEvent(Event.paymentCard(RemovePaymentMethod(Dankort.INSTANCE)))
                    }
                }
                is PaymentCard -> {
                    // The PSP delete is a call inside coroutines rather than a Promise, so it is
                    // awaited here instead of using waitForResult.
                    coroutineScope.launch {
                        val someresult = coroutineScope.async {
                            pspPaymentComp.delete(paymentMethod)
                        }.await()
                        // Success, Error and Cancelled each settle the promise; a cancellation is
                        // passed on as Result.Cancelled rather than turned into an error.
                        coroutineScope.launch {
                            if (someresult is Result.Success) {
                                promise.returnValue(Unit)
                                EventDispatcher.instance.sendEvent(Event.paymentCard(RemovePaymentMethod(paymentMethod.getTrackingFlag())))
                            }
                            if (someresult is Result.Error) {
                                promise.returnError(someresult.error)
                            }
                            if (someresult is Result.Cancelled) {
                                promise.returnResult(Result.Cancelled)
                            }
                        }
                    }
                }
                else -> {
                    // Any other PaymentMethod subtype is rejected with a generic payment card
                    // error.
                    promise.returnError(PaymentCardError.unknown())
                }
            }
        }

        // Returned before the async body finishes, so callers must wait on the promise for the
        // outcome.
        return promise
    }
}
