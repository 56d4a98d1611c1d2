/*
 * Wraps a device-kit PaymentMethod in one of four sealed variants, each tagged with a coarse Type,
 * and unwraps it again. The companion factory picks the variant from the runtime class of the
 * method, and paymentMethodCard returns the wrapped value unchanged.
 */
package dk.brarono.okbilistkit.components.models.payment

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

@StabilityInferred(parameters = 1)
sealed class PreferredPaymentMethod(val type: Type) {
    /**
     * Both card variants report paymentCard, so Type alone cannot tell a legacy card from a PSP
     * card; check the subclass for that.
     */
    enum class Type {
        okCard,
        mobilePay,
        paymentCard
    }

    @StabilityInferred(parameters = 0)
    data class OkCardPreferredPaymentMethod(val backingCard: OkCard) : PreferredPaymentMethod(Type.okCard) {
    }

    @StabilityInferred(parameters = 0)
    data class PaymentCardPreferredPaymentMethod(val backingCard: LegacyPaymentCard) :
        PreferredPaymentMethod(Type.paymentCard) {
    }

    @StabilityInferred(parameters = 0)
    data class PSPPaymentCardPreferredPaymentMethod(val backingCard: PaymentCard) :
        PreferredPaymentMethod(Type.paymentCard) {
    }

    @StabilityInferred(parameters = 0)
    data class MobilePayPreferredPaymentMethod(val backingCard: MobilePayCard) :
        PreferredPaymentMethod(Type.mobilePay) {
    }

    companion object {
        /**
         * Branches are tested in order and the first match wins, so moving a check changes the
         * variant for any value matching more than one; other subtypes give null.
         */
        fun createPreferredPayment(paymentMethod: PaymentMethod): PreferredPaymentMethod? =
            when (paymentMethod) {
                is OkCard -> OkCardPreferredPaymentMethod(paymentMethod)
                is LegacyPaymentCard -> PaymentCardPreferredPaymentMethod(paymentMethod)
                is PaymentCard -> PSPPaymentCardPreferredPaymentMethod(paymentMethod)
                is MobilePayCard -> MobilePayPreferredPaymentMethod(paymentMethod)
                else -> null
            }
    }

    fun paymentMethodCard(): PaymentMethod {
        // This when has no else, so every new sealed variant must get a branch here or the code
        // will not compile.
        return when (this) {
            is OkCardPreferredPaymentMethod -> backingCard
            is PaymentCardPreferredPaymentMethod -> backingCard
            is MobilePayPreferredPaymentMethod -> backingCard
            is PSPPaymentCardPreferredPaymentMethod -> backingCard
        }
    }
}
