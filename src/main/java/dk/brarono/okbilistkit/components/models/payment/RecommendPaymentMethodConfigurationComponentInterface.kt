/*
 * Minimum gift card balances for fuel and wash; null stops any recommendation.
 */
package dk.brarono.okbilistkit.components.models.payment

interface RecommendPaymentMethodConfigurationComponentInterface {
    fun amountGiftcardLowerBalanceLimitForFuel(): Double?
    fun amountGiftcardLowerBalanceLimitForWash(): Double?
}
