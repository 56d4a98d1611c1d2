/*
 * Payment method kinds, mapped from integer codes and onto their implementing classes.
 */
package dk.brarono.okdevicekit.entities

enum class PaymentMethodType {
    okCard,
    mobilePay,
    paymentCard,
    psp,
    UNKNOWN;

    /**
     * psp and UNKNOWN have no class here and return null.
     */
    fun toPaymentClass(): Class<out PaymentMethod>? {
        return when (this) {
            okCard -> OkCard::class.java
            mobilePay -> MobilePayCard::class.java
            paymentCard -> LegacyPaymentCard::class.java
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun getPaymentMethodType(type: Int): PaymentMethodType {
            return when (type) {
                1 -> okCard
                2 -> mobilePay
                3 -> paymentCard
                5 -> psp
                else -> UNKNOWN
            }
        }
    }
}
