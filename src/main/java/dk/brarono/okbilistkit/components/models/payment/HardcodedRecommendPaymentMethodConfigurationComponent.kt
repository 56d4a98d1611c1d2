/*
 * Supplies fixed gift card lower balance limits of 5.0 for both wash and fuel, logging each lookup
 * through the app logger before returning it.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.logging2.Logger2 as AutoLog

/**
 * Recommendation configuration with hardcoded gift card balance limits
 */
class HardcodedRecommendPaymentMethodConfigurationComponent :
    RecommendPaymentMethodConfigurationComponentInterface {

    override fun amountGiftcardLowerBalanceLimitForWash(): Double {
        AutoLog.app.log("[HardcodedRecommendPaymentMethodConfigurationComponent] [amountGiftcardLowerBalanceLimitForWash] 5 kr.")
        return 5.0
    }

    /**
     * The limits are separate methods, so changing this one leaves wash at 5.0.
     */
    override fun amountGiftcardLowerBalanceLimitForFuel(): Double {
        AutoLog.app.log("[HardcodedRecommendPaymentMethodConfigurationComponent] [amountGiftcardLowerBalanceLimitForFuel] 5 kr.")
        return 5.0
    }
}
