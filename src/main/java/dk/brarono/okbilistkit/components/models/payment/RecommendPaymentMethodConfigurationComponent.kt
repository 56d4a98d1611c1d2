/*
 * Supplies fixed minimum gift card balances used when recommending cards: 10 for fuel and 79 for
 * wash, logging the value on every call and never returning null.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.logging2.Logger2

class RecommendPaymentMethodConfigurationComponent() : RecommendPaymentMethodConfigurationComponentInterface {
    override fun amountGiftcardLowerBalanceLimitForFuel(): Double? {
        Logger2.info("[RecommendPaymentMethodConfigurationComponent] [amountGiftcardLowerBalanceLimitForFuel] 10 kr.")
        return 10.0
    }

    override fun amountGiftcardLowerBalanceLimitForWash(): Double? {
        Logger2.info("[RecommendPaymentMethodConfigurationComponent] [amountGiftcardLowerBalanceLimitForWash] 79 kr.")
        return 79.0
    }
}
