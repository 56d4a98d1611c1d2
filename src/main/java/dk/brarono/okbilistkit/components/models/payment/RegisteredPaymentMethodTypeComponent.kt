/*
 * Derives card views from the payment methods supplied by the injected payment method component
 * and exposes them as flows and promises. The two flows filter the shared list of all payment
 * methods and emit only when the filtered list changes. The one-shot methods read either the full
 * list or the valid list once and then resolve their promise. The observing methods instead notify
 * their promise for every list the observer receives. Each method builds its promise, returns it
 * to the caller, and settles it from inside an async block.
 */
package dk.brarono.okbilistkit.components.models.payment

import androidx.room.coroutines.b_2
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.state.AddedCardsCount
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

internal class RegisteredPaymentMethodTypeComponent(
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface
) : Component(),
    RegisteredPaymentMethodTypeComponentInterface {

    /**
     * Keeps only OK cards that pass isOkCard, so gift, gift wash and digital OK cards are left
     * out; distinctUntilChanged drops a new list that equals the previous one.
     */
    override val okCardsFlow: Flow<List<PaymentMethod>> =
        paymentMethodComponent.allPaymentMethodFlow.map { list ->
            list.filter { isOkCard(it) }
        }.distinctUntilChanged()

    override val paymentCardsFlow: Flow<List<PaymentMethod>> =
        paymentMethodComponent.allPaymentMethodFlow.map { list ->
            list.filter { isPaymentCard(it) }
        }.distinctUntilChanged()

    /**
     * Counts by type alone, so every okCard entry counts whatever its cardType is; for two OK
     * cards (one of them a gift card) and one payment card, the result is okCards 2 and
     * paymentCards 1.
     */
    private fun countOkAndPaymentCards(paymentMethods: List<PaymentMethod>): AddedCardsCount {
        val numberOfAddedOkCards =
            paymentMethods.count { it.type == PaymentMethodType.okCard }
        val numberOfAddedPaymentCards =
            paymentMethods.count { it.type == PaymentMethodType.paymentCard }

        return AddedCardsCount(
            okCards = numberOfAddedOkCards,
            paymentCards = numberOfAddedPaymentCards
        )
    }

    private fun isOkCard(paymentMethod: PaymentMethod): Boolean {
        return when (paymentMethod.type) {
            PaymentMethodType.okCard -> {
                // Assumes any method whose type is okCard is an OkCard instance, because this hard
                // cast throws ClassCastException otherwise.
                val okCard = paymentMethod as OkCard
                okCard.cardType != OkCard.OKCardType.giftcardWash &&
                    okCard.cardType != OkCard.OKCardType.giftcard &&
                    okCard.cardType != OkCard.OKCardType.digitalOKCard
            }
            else -> false
        }
    }

    private fun isPaymentCard(paymentMethod: PaymentMethod): Boolean {
        return paymentMethod.type == PaymentMethodType.paymentCard
    }

    /**
     * Observe available OK Card types.
     */
    override fun availableOKCardTypes(observerKey: ObserverKey):
            Promise<Void, Exception, List<OkCard.OKCardType>> {
        val promise =
            Promise<Void, Exception, List<OkCard.OKCardType>>()

        async {
            paymentMethodComponent.observePaymentMethods(observerKey).onNotification(dispatcher) {
                val cardTypes = mutableListOf<OkCard.OKCardType>()
                // Collects each distinct OK card type in first-seen order and does not apply
                // isOkCard, so gift and digital types are included; cards typed giftcard,
                // giftcard, digitalOKCard notify [giftcard, digitalOKCard].
                for (paymentMethod in it) {
                    if (paymentMethod.type == PaymentMethodType.okCard) {
                        val okCard = paymentMethod as OkCard
                        if (!cardTypes.contains(okCard.cardType)) {
                            cardTypes.add(okCard.cardType)
                        }
                    }
                }

                // The promise is only notified and never resolved, so each list the observer
                // delivers produces a new notification.
                promise.notify(cardTypes)
            }
        }

        return promise
    }

    /**
     * Get the payment card types available in the system. This is done by reading all payment methods once.
     */
    override fun availablePaymentCardTypes():
            Promise<MutableList<LegacyPaymentCard.PaymentCardType>, Exception, Any?> {
        val promise = Promise<MutableList<LegacyPaymentCard.PaymentCardType>, Exception, Any?>()

        async {
            val paymentCardTypes = mutableListOf<LegacyPaymentCard.PaymentCardType>()
            // Reads all payment methods once; the safe cast and null checks skip payment-card
            // entries that are not LegacyPaymentCard or have no card type, and duplicate types are
            // kept.
            paymentMethodComponent.allPaymentMethods()
                .onMainResult { result ->
                    if (result is Result.Success) {
                        for (paymentMethod in result.value) {
                            if (paymentMethod.type == PaymentMethodType.paymentCard) {
                                val paymentCard = paymentMethod as? LegacyPaymentCard
                                paymentCard?.paymentCardType?.let {
                                    paymentCardTypes.add(it)
                                }
                            }
                        }
                        promise.returnValue(paymentCardTypes)
                    } else {
                        // A non-success result still resolves the promise, with the empty list, so
                        // callers cannot tell a failure from having no payment cards.
                        promise.returnValue(paymentCardTypes)
                    }
                }
        }

        return promise
    }

    override fun hasOKCardOrPaymentCard(): Promise<Boolean, Exception, Any?> {
        val promise = Promise<Boolean, Exception, Any?>()

        async {
            // Waits inside the async block until the lookup finishes; a null value sends the
            // promise down the other branch instead of resolving it with false.
            val res = paymentMethodComponent.allPaymentMethods()
                .waitForResult()
                .valueOrNull
            if (res != null) {
                // Becomes true as soon as any method is an OK card of any kind, gift cards
                // included, or a payment card.
                promise.returnValue(res.any { it.type == PaymentMethodType.okCard || it.type == PaymentMethodType.paymentCard })
            } else {
                b_2.t(promise)
            }
        }

        return promise
    }

    override fun numberOfAddedCards(): Promise<AddedCardsCount, Exception, Any?> {
        val promise = Promise<AddedCardsCount, Exception, Any?>()

        async {
            // Counts only the methods returned by validPaymentMethods and includes gift cards, so
            // the totals can differ from the sizes of the two flows.
            val validPaymentMethods =
                paymentMethodComponent.validPaymentMethods(false)
                    .waitForResult()
                    .valueOrNull

            if (validPaymentMethods == null) {
                b_2.t(promise)
            } else {
                promise.returnValue(countOkAndPaymentCards(validPaymentMethods))
            }
        }
        return promise
    }

    override fun observeHasOKOrPaymentCard(observerKey: ObserverKey): Promise<Void, Exception, Boolean> {
        val promise = Promise<Void, Exception, Boolean>()
        async {
            paymentMethodComponent
                .observePaymentMethods(observerKey)
                .onNotification(dispatcher) { it ->
                    promise.notify(it.any { it.type == PaymentMethodType.okCard || it.type == PaymentMethodType.paymentCard })
                }
        }
        return promise
    }

    override fun availableOKCardTypes():
            Promise<MutableList<OkCard.OKCardType>, Exception, Any?> {

        val promise = Promise<MutableList<OkCard.OKCardType>, Exception, Any?>()

        async {
            val cardTypes = mutableListOf<OkCard.OKCardType>()
            paymentMethodComponent.allPaymentMethods().onMainResult { result ->
                if (result is Result.Success) {
                    for (paymentMethod in result.value) {
                        // Unlike the observing overload, this filters through isOkCard, so the
                        // three excluded OK card types never appear, and duplicates are not
                        // removed.
                        if (isOkCard(paymentMethod)) {
                            val okCard = paymentMethod as? OkCard
                            okCard?.cardType?.let {
                                cardTypes.add(it)
                            }
                        }
                    }
                }
                // Resolves on both success and failure, with an empty list when the read failed.
                promise.returnValue(cardTypes)
            }
        }
        return promise
    }
}
