package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.isGiftCard
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.isGiftCardWash
import dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponentInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.RalriTecMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.common.ObserverKey
import torsaria.definitions.ProductType

/**
 * CarAppPaymentMethodsValidatorComponent -
 *
 * It is responsible for returning a flow that provides all the valid payment methods for the car app.
 */
class CarAppPaymentMethodsValidatorComponent(
    private val paymentMethodsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    private val ralriTecMethodPermissionComponent: RalriTecMethodPermissionComponent,
    private val recommender: RecommendPaymentMethodConfigurationComponentInterface
) {
    private val creditAgreementFlow: Flow<List<AppCreditAgreement>> = callbackFlow {
        val observerKey = ObserverKey()
        paymentMethodsComponent.observeCreditAgreements(observerKey)
            .onNotification(Dispatchers.Default) { send(it as List<AppCreditAgreement>) }
        // Keeps the flow open until the collector cancels, then stops observing with the same key
        // so the observer does not outlive the collection.
        awaitClose { paymentMethodsComponent.stopObservingCreditAgreements(observerKey) }
    }

    /**
     * Returns the valid payment methods that can be used for Car App interaction.
     * [RalriTecMethod].configuredForCarApp signals if a user have overridden the disabling operation for Car App.
     */
    val validPaymentMethodsForCarApp: Flow<List<RalriTecMethod>> =
        combine(
            paymentMethodsComponent.allPaymentMethodsFlow.filterNotNull(),
            ralriTecMethodPermissionComponent.getEnabledPaymentMethodIdsFlow(),
            creditAgreementFlow
        ) { paymentMethods, enabledPaymentMethodIdsForLimeApp, creditAgreements ->
            val goodOkCardTokens = creditAgreements.getOkCardTokens()
            // Runs only after all three flows have emitted at least once, and again whenever any
            // of them emits.
            paymentMethods
                .filter {
                    it.restrictions.isAllowedForCarApp && it.isValid
                }.map {
                    // Gift cards are always configured for the car app, whether or not their id is
                    // in the enabled set.
                    RalriTecMethod(
                        it,
                        it.isGiftCard() || enabledPaymentMethodIdsForLimeApp.contains(it.id),
                        goodOkCardTokens.contains(it.token)
                    )
                }
        }.distinctUntilChanged()

    /**
     * A token listed under several agreements appears once, in first-seen order.
     */
    private fun List<AppCreditAgreement>.getOkCardTokens(): List<String> =
        fold(mutableListOf<String>()) { acc, creditAgreement ->
            val okCardTokens = creditAgreement.creditAgreement.okCards.map { it.token }
            acc.addAll(okCardTokens)
            acc
        }.distinct()

    /**
     * Returns a flow containing all payment methods which is both valid, enabled for car app interaction and is suitable for a given product type
     */
    fun enabledPaymentMethodsForProductType(productType: ProductType?): Flow<List<RalriTecMethod>> =
        validPaymentMethodsForProductType(productType).map {
            it.filter { ralriTecMethod -> ralriTecMethod.configuredForCarApp }
        }

    /**
     * Returns a flow containing all payment methods which is both valid and is suitable for a given product type
     */
    fun validPaymentMethodsForProductType(productType: ProductType?): Flow<List<RalriTecMethod>> {
        // Read once per call, not per emission, so a changed recommender limit only applies to
        // flows created afterwards. A missing limit becomes 0.0.
        val giftCardLowerLimit = when (productType) {
            ProductType.wash -> recommender.amountGiftcardLowerBalanceLimitForWash() ?: 0.0
            ProductType.fuel -> recommender.amountGiftcardLowerBalanceLimitForFuel() ?: 0.0
            else -> 0.0
        }
        return validPaymentMethodsForCarApp.map {
            it.filter { ralriTecMethod ->
                ralriTecMethod.isValidForProductType(productType, giftCardLowerLimit)
            }
        }
    }

    private fun RalriTecMethod.isValidForProductType(
        productType: ProductType?,
        giftCardLowerLimit: Double
    ): Boolean = when (productType) {
        // A gift card with no remaining amount counts as 0, so it passes only when the limit is 0
        // or less.
        // Parking is filtered as wash, and truck diesel as fuel, as the car app's ranking sorts them.
        ProductType.wash, ProductType.parking ->
            if (card.isGiftCard()) (remainingAmount ?: 0f) >= giftCardLowerLimit
            else !noBalanceRemain
        // Wash gift cards are excluded for fuel.
        ProductType.fuel, ProductType.truckDiesel ->
            if (card.isGiftCard()) (remainingAmount ?: 0f) >= giftCardLowerLimit
            else !card.isGiftCardWash() && !noBalanceRemain
        ProductType.evCharging ->
            !card.isGiftCard()
        // With no product type, gift cards are excluded, as for EV charging.
        null -> !card.isGiftCard()
    }

    /**
     * By default all valid payment methods can be used in the Car App.
     * In order to override this, the user may disable specific payment methods from the car app.
     */
    suspend fun disablePaymentMethodForCarApp(paymentMethodId: String?) {
        // Returns without disabling anything if the lookup has no value or no method has this id.
        val paymentMethod = paymentMethodsComponent.paymentMethods().waitForResult().let { paymentMethodResult ->
            paymentMethodResult.valueOrNull
                ?.find { paymentMethodInternal ->
                    paymentMethodInternal.id == paymentMethodId
                }
        } ?: return
        ralriTecMethodPermissionComponent.disableForCar(paymentMethod)
    }
}
