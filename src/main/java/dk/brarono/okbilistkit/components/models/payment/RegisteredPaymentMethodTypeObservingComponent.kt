/*
 * Turns payment method updates into OK card type callbacks. On construction it subscribes to the
 * payment method component with its own ObserverKey. On each notification, run on the component's
 * dispatcher, it keeps only OK cards, collects their distinct card types and passes them to the
 * observer interface. The returned promise is stored in paymentMethodsNotifyingResponse.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.chargers.concatList
import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

class RegisteredPaymentMethodTypeObservingComponent(
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val paymentMethodTypeComponentObserver: RegisteredPaymentMethodTypeComponentObserverInterface
) : Component() {
    /**
     * Created once per instance and identifies this subscription; the same key would be passed to
     * removePaymentMethodsObserver to end it.
     */
    val paymentMethodsObserverKey: ObserverKey = ObserverKey()
    /**
     * Holds an empty promise only until init replaces it with the subscription's promise.
     */
    var paymentMethodsNotifyingResponse: Promise<*, *, *> = Promise<Any?, Throwable, Any?>()

    init {
        // Property initializers run before init, so paymentMethodsObserverKey already exists here.
        observeAvailableOKCardTypes()
    }

    // Reports the distinct OK card types among the registered payment methods on every change.
    private fun observeAvailableOKCardTypes() {
        Logger2.log("[Filters]")
        paymentMethodsNotifyingResponse = paymentMethodComponent.observePaymentMethods(paymentMethodsObserverKey).onNotification(
            dispatcher
        ) { paymentMethods: List<PaymentMethod> ->
            Logger2.log(
                concatList(
                    "[Filters] ",
                    paymentMethods
                )
            )
            if (paymentMethods == null) {
                return@onNotification
            }
            val cards: MutableList<OkCard> = mutableListOf()
            for (paymentMethod in paymentMethods) {
                if (paymentMethod.type === PaymentMethodType.okCard) {
                    // The cast relies on each method typed okCard being an OkCard; any other class
                    // would throw ClassCastException.
                    cards.add(paymentMethod as OkCard)
                }
            }
            val types: List<OkCard.OKCardType> = cards.map { element: OkCard ->
                element.cardType
            }
            // distinct keeps first-occurrence order, e.g. types [A, B, A] become [A, B].
            val distinctCardTypes: List<OkCard.OKCardType> = types.distinct()
            Logger2.log(
                concatList(
                    "[Filters] ",
                    distinctCardTypes
                )
            )
            // Reached even when no OK cards are registered, in which case an empty list is
            // reported.
            paymentMethodTypeComponentObserver.changedAvailableOKCardTypes(distinctCardTypes)
        }
    }
}
