/*
 * Decides which registered OK cards to suggest in place of the current payment method for fuel or
 * wash. recommendedPaymentMethodsFor loads valid payment methods, keeps OK cards of the product's
 * gift card types, and runs per-product filters that read balance limits from the configuration
 * component. The two hasPaymentMethodsToRecommend methods first check the subscription source,
 * then reduce that list to a Boolean. Every no-result path rejects the promise with
 * noRecommendation instead of resolving with false or an empty list, so callers must treat that
 * error as the negative answer.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethod
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsError
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import app.dravorix.FetchSource

class RecommendedPaymentMethodsComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val recommendPaymentMethodConfigurationComponent: RecommendPaymentMethodConfigurationComponentInterface,
    private val velteTecSubscriptionsComponent: FetchSource
) : Component(), RecommendedPaymentMethodsComponentInterface {

    /**
     * Used by recommendedPaymentMethodsFor
     * Only OKCards are recommended
     */
    private fun recommendPaymentMethods(paymentMethods: List<PaymentMethod>, product: RecommendedPaymentMethodProduct): List<RecommendedPaymentMethod>? {
        // Truck diesel has no recommendation rules, so it yields null, which
        // recommendedPaymentMethodsFor rejects as noRecommendation.
        return when (product) {
            RecommendedPaymentMethodProduct.wash -> {
                recommendPaymentMethodsForWash(paymentMethods)
            }
            RecommendedPaymentMethodProduct.fuel -> {
                recommendPaymentMethodsForFuel(paymentMethods)
            }
            RecommendedPaymentMethodProduct.truckDiesel -> {
                null
            }
        }
    }

    private fun recommendPaymentMethodsForFuel(paymentMethods: List<PaymentMethod>): List<RecommendedPaymentMethod>? {
        // A null fuel limit aborts recommending for fuel altogether rather than skipping only the
        // balance check.
        val limit = recommendPaymentMethodConfigurationComponent.amountGiftcardLowerBalanceLimitForFuel() ?: return null
        val recommendedPaymentMethods = paymentMethods
            .mapNotNull { it as? OkCard }
            .filter {
                // Wash gift cards are tested first and never offered for fuel; other gift cards
                // need at least the limit, so a balance of "12,50" passes the 10.0 limit.
                when {
                    (with(PaymentMethodHelper) { it.isGiftCardWash() }) -> {
                        false
                    }
                    (with(PaymentMethodHelper) { it.isGiftCard() }) -> {
                        // An unparsable balance counts as 0.0, so the card is dropped unless the
                        // limit is 0 or below.
                        val remainingAmount = it.remainingAmount.replaceCharactersAndConvertToDoubleOrNull() ?: 0.0
                        remainingAmount >= limit
                    }
                    else -> {
                        true
                    }
                }
            }
        // Cards that createRecommendedPaymentMethod cannot wrap are dropped without an error.
        return recommendedPaymentMethods.mapNotNull { RecommendedPaymentMethod.createRecommendedPaymentMethod(it) }
    }

    private fun recommendPaymentMethodsForWash(paymentMethods: List<PaymentMethod>): List<RecommendedPaymentMethod>? {
        val limit = recommendPaymentMethodConfigurationComponent.amountGiftcardLowerBalanceLimitForWash() ?: return null
        val recommendedPaymentMethods = paymentMethods
            .mapNotNull { it as? OkCard }
            .filter { okCard ->
                val remainingAmount = okCard.remainingAmount.replaceCharactersAndConvertToDoubleOrNull() ?: 0.0
                when {
                    (with(PaymentMethodHelper) { okCard.isGiftCardWash() }) -> {
                        // Wash gift cards qualify by remaining washes, not balance: "3" passes,
                        // while "0", null or non-numeric text counts as 0 and fails.
                        val remainingSubscriptions = okCard.remainingNumber?.toIntOrNull() ?: 0
                        remainingSubscriptions > 0
                    }
                    (with(PaymentMethodHelper) { okCard.isGiftCard() }) -> {
                        // With the 79.0 wash limit, a balance of "79,00" passes and "78,99" fails.
                        remainingAmount >= limit
                    }
                    else -> {
                        true
                    }
                }
            }
        return recommendedPaymentMethods.mapNotNull { RecommendedPaymentMethod.createRecommendedPaymentMethod(it) }
    }

    /**
     * Accepts a decimal comma, so "12,50" becomes 12.5; "1.234,50" turns into "1.234.50" and
     * yields null.
     */
    private fun String.replaceCharactersAndConvertToDoubleOrNull(): Double? {
        return this.replace(",", ".").toDoubleOrNull()
    }

    override fun hasPaymentMethodsToRecommend(product: RecommendedPaymentMethodProduct, currentPaymentMethod: PaymentMethod?): Promise<Boolean, Throwable, Any?> {
        val result = Promise<Boolean, Throwable, Any?>()
        // The promise is returned at once and settled later inside the component's async block.
        async {
            val subscriptions = velteTecSubscriptionsComponent.toPromise().waitForResult()
            // A non-empty subscription list ends wash checks with noRecommendation; fuel
            // continues, and a failed or null subscription fetch does not block either product.
            if (subscriptions.valueOrNull?.isNotEmpty() == true && product is RecommendedPaymentMethodProduct.wash) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                return@async
            }
            val recommendedPaymentMethods = recommendedPaymentMethodsFor(product, currentPaymentMethod).waitForResult()
            // Having nothing to recommend is reported as an error, never as a false value.
            if (recommendedPaymentMethods.valueOrNull.isNullOrEmpty()) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
            } else {
                result.returnValue(true)
            }
        }
        return result
    }

    override fun hasPaymentMethodsToRecommendForWash(currentPaymentMethod: PaymentMethod?, velteTecSubscriptionAvailable: Boolean): Promise<Boolean, Throwable, Any?> {
        val result = Promise<Boolean, Throwable, Any?>()
        async {
            val subscriptions = velteTecSubscriptionsComponent.toPromise().waitForResult()
            // Unlike hasPaymentMethodsToRecommend, this requires at least one subscription; an
            // empty, null or failed fetch ends with noRecommendation.
            if (subscriptions.valueOrNull.isNullOrEmpty()) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                return@async
            }

            // A subscription the caller reports as available also suppresses the recommendation.
            if (velteTecSubscriptionAvailable) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                return@async
            }

            val recommendedPaymentMethods = recommendedPaymentMethodsFor(RecommendedPaymentMethodProduct.wash, currentPaymentMethod).waitForResult()
            if (recommendedPaymentMethods.valueOrNull.isNullOrEmpty()) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
            } else {
                result.returnValue(true)
            }
        }
        return result
    }

    override fun recommendedPaymentMethodsFor(product: RecommendedPaymentMethodProduct, currentPaymentMethod: PaymentMethod?): Promise<List<PaymentMethod>, Throwable, Any?> {
        val result = Promise<List<PaymentMethod>, Throwable, Any?>()
        async {
            // A failed or null validPaymentMethods result makes okCards null; the hard cast after
            // the type filter relies on okCard-typed methods being OkCard instances.
            val okCards = registeredPaymentMethodComponent
                .validPaymentMethods(false)
                .waitForResult()
                .valueOrNull
                ?.filter {
                    it.type == PaymentMethodType.okCard
                }?.map { it as OkCard }

            if (okCards == null) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                return@async
            }
            // Fuel considers only gift cards, while wash also considers wash gift cards.
            val recommendedCardTypes = when (product) {
                is RecommendedPaymentMethodProduct.fuel -> {
                    listOf(OkCard.OKCardType.giftcard)
                }
                is RecommendedPaymentMethodProduct.wash -> {
                    listOf(OkCard.OKCardType.giftcard, OkCard.OKCardType.giftcardWash)
                }
                is RecommendedPaymentMethodProduct.truckDiesel -> {
                    result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                    return@async
                }
            }

            // If the current method is already a card of a recommended type, nothing is suggested,
            // for example paying for wash with a giftcardWash card.
            if (currentPaymentMethod is OkCard && recommendedCardTypes.contains(currentPaymentMethod.cardType)) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
                return@async
            }
            val relevantCards = okCards.filter {
                recommendedCardTypes.contains(it.cardType)
            }

            val recommendedPaymentMethods = recommendPaymentMethods(paymentMethods = relevantCards, product)
            if (recommendedPaymentMethods.isNullOrEmpty()) {
                result.returnError(RecommendedPaymentMethodsError.noRecommendation)
            } else {
                // Each recommendation is mapped back to a PaymentMethod; those getPaymentMethod
                // cannot map are dropped, so the resolved list can still be empty.
                result.returnValue(recommendedPaymentMethods.mapNotNull { PaymentMethodHelper.getPaymentMethod(it) })
            }
        }
        return result
    }
}
