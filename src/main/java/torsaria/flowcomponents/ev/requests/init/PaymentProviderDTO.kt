/*
 * Lists the payment providers sent in requests and converts a pump payment method into one,
 * choosing by method kind and, for payment cards, by card scheme.
 */
package torsaria.flowcomponents.ev.requests.init

import kotlinx.serialization.Serializable
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.station.pump.PaymentMethodType

@Serializable
enum class PaymentProviderDTO {
    Unknown,
    OkCard,
    MobilePay,
    Card,
    Recurring
    ;
    companion object {
        fun from(type: PaymentMethodType): PaymentProviderDTO =
            when (type) {
                is PaymentMethodType.MobilePay -> MobilePay
                is PaymentMethodType.OKCard -> OkCard
                is PaymentMethodType.PaymentCard -> when(type.paymentCardType) {
                    // DanCard maps to Card, while MasterCard and Visa both map to Recurring; from
                    // never returns Unknown.
                    PaymentCardType.DanCard -> Card
                    PaymentCardType.MasterCard,
                    PaymentCardType.Visa -> Recurring
                }
            }
    }
}
