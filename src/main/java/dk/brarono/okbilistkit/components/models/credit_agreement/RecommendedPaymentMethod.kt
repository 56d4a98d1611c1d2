/*
 * Maps a device payment method to the matching recommendation variant, which wraps the concrete
 * card object.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

sealed class RecommendedPaymentMethod {
    data class mobilepay(val backingCard: MobilePayCard) : RecommendedPaymentMethod()
    data class okCard(val backingCard: OkCard) : RecommendedPaymentMethod()
    data class paymentCard(val backingCard: LegacyPaymentCard) : RecommendedPaymentMethod()
    companion object {
        /**
         * Each branch casts by the reported type, so the object's class must match its type or the
         * cast throws ClassCastException; any other type returns null.
         */
        fun createRecommendedPaymentMethod(paymentMethod: PaymentMethod): RecommendedPaymentMethod? {
            return when(paymentMethod.type) {
                PaymentMethodType.okCard -> okCard(backingCard = paymentMethod as OkCard)
                PaymentMethodType.mobilePay -> mobilepay(backingCard = paymentMethod as MobilePayCard)
                PaymentMethodType.paymentCard -> paymentCard(backingCard = paymentMethod as LegacyPaymentCard)
                else -> null
            }
        }
    }
}
