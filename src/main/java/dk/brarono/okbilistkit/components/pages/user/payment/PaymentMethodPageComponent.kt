/*
 * Turns the stream of payment methods not tied to a credit agreement into grouped
 * PaymentMethodsCollection notifications for page observers. At construction it subscribes
 * asynchronously under its own key. Each subscription update, and each new observer's one-off
 * fetch, goes through handleNewPaymentMethods. That method sorts the list into OK card groups,
 * payment cards and MobilePay, then pushes the result to every registered promise. Credit
 * agreement observation is passed on unchanged, and user validation runs a user flow built by the
 * injected factory.
 */
package dk.brarono.okbilistkit.components.pages.user.payment

import app.common.ObserverKey
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.business
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.consumer
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.digitalOKCard
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.giftcard
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.giftcardWash
import dk.brarono.okdevicekit.entities.OkCard.OKCardType.truck
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import java.util.WeakHashMap

class PaymentMethodPageComponent(
    private val registeredPaymentMethodsAndCreditAgreementsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    override val addPaymentCardCreatorComponent: AddPaymentCardCreatorComponentInterface,
    private val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    private val userComponentFactory: UserComponent.Factory,
) : Component(),
    PaymentMethodPageComponentInterface {
    private val observerKey = ObserverKey()
    /**
     * Holds the promise returned by onNotification, so the component keeps a reference to its own
     * subscription.
     */
    private var notifyingResponse: Promise<List<PaymentMethod>, Throwable, Any?>? = null
    /**
     * Keyed weakly by the caller's ObserverKey, so observing again with the same key replaces the
     * earlier promise.
     */
    private val paymentMethodNotAssociatedWithCreditAgreementObservers = WeakHashMap<ObserverKey, Promise<PaymentMethodsCollection, Throwable, Any?>>()

    init {
        async {
            notifyingResponse = registeredPaymentMethodsAndCreditAgreementsComponent.observePaymentMethodsNotAssociatedWithCreditAgreement(observerKey)
                .onNotification(dispatcher) {
                    // The notification payload is cast to a list of payment methods before
                    // grouping.
                    handleNewPaymentMethods(it as List<PaymentMethod>)
                }
        }
    }

    // Groups the payment methods by kind and pushes the result to all observers
    private fun handleNewPaymentMethods(paymentMethods: List<PaymentMethod>) {
        // An entry must carry the okCard tag and also be an OkCard instance, or it is dropped.
        val okCards = paymentMethods
            .filter { it.type == PaymentMethodType.okCard }
            .filterIsInstance<OkCard>()
        // For example, cards of type consumer, giftcard and digitalOKCard land one in each of the
        // three groups, and any other card type lands in none.
        val okCardsForAccount = okCards.filter { it.cardType == consumer || it.cardType == business || it.cardType == truck }
        val okCardsForGiftCards = okCards.filter { it.cardType == giftcard || it.cardType == giftcardWash }
        val okCardsForDigitalOKCards = okCards.filter { it.cardType == digitalOKCard }

        val paymentCards = paymentMethods
            .filter { it.type == PaymentMethodType.paymentCard }
            .filterIsInstance<LegacyPaymentCard>()
        // Chosen by class alone, without the type tag check that paymentCards applies.
        val paymentCardsForShortCuts = paymentMethods.filterIsInstance<PaymentCard>()

        // Only the first mobilePay-tagged entry counts, and it gives null if there is none or if
        // it is not a MobilePayCard.
        val mobilePay = paymentMethods.find { it.type == PaymentMethodType.mobilePay } as? MobilePayCard
        // Shadows the parameter, so from here on paymentMethods means the grouped collection.
        val paymentMethods =
            PaymentMethodsCollection(okCardsForAccount, okCardsForGiftCards, okCardsForDigitalOKCards, paymentCards, paymentCardsForShortCuts, mobilePay)

        // Every registered observer gets the same collection, so one new observer's fetch also
        // notifies all the existing ones again.
        paymentMethodNotAssociatedWithCreditAgreementObservers.values.forEach { promise -> promise.notify(paymentMethods) }
    }

    override fun beginUserValidation(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface) {
        async {
            // A new user flow component is built on each call.
            val userFlowComponent = userComponentFactory.create(
                navigationPresenterCreator = navigationPresenterCreator,
                loginNavigationStepItemsCreator = loginNavigationItemsCreator,
                userCoordinatorStatusComponent = userCoordinatorStatus,
            )

            // Asks for validation but not for an address, and marks the login reason as manual.
            userFlowComponent.user(
                requireAddress = false,
                requireValidation = true,
                loginReason = LoginReason.manual
            )
        }
    }

    override fun observeCreditAgreements(key: ObserverKey): Promise<*, *, *> {
        return registeredPaymentMethodsAndCreditAgreementsComponent.observeCreditAgreements(key)
    }

    override fun observePaymentMethods(key: ObserverKey): Promise<PaymentMethodsCollection, Throwable, Any?> {
        // The promise is returned at once, and it is registered and first filled later inside
        // async.
        val promise = Promise<PaymentMethodsCollection, Throwable, Any?>()
        async {
            // Registered before the fetch, so the grouped result from that fetch reaches this
            // promise.
            paymentMethodNotAssociatedWithCreditAgreementObservers[key] = promise
            // Waits for a one-off fetch. If there is no value, notification is skipped and the
            // observer waits for the next subscription update.
            registeredPaymentMethodsAndCreditAgreementsComponent.paymentMethodsNotAssociatedWithCreditAgreement()
                .waitForResult()
                .valueOrNull
                ?.let {
                    handleNewPaymentMethods(it)
                }
        }

        return promise
    }
}
