/*
 * An extension property maps a device-kit PaymentMethod to the flow-components PaymentMethodType,
 * giving null for any method or card kind it has no mapping for. The outer when tests types in
 * order, so a value matching an earlier branch never reaches a later one. MobilePayCard always
 * maps, while the card branches decide by their card type.
 */
@file:JvmName("PaymentMethodTypeKt")

package dk.brarono.okbilistkit.utilities

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

/**
 * Converts a `PaymentMethod` is necessary for `TorsaRia`
 *
 * @return Transaction type
 */
val PaymentMethod.paymentMethodType: PaymentMethodType?
    get() = when (this) {
        is OkCard -> {
            // Each listed OkCard type maps to OKCard with the matching OKCardType, e.g.
            // digitalOKCard becomes OKCard(Digital); any other type gives null.
            when (cardType) {
                OkCard.OKCardType.consumer -> PaymentMethodType.OKCard(OKCardType.Consumer)
                OkCard.OKCardType.truck -> PaymentMethodType.OKCard(OKCardType.Truck)
                OkCard.OKCardType.digitalOKCard -> PaymentMethodType.OKCard(OKCardType.Digital)
                OkCard.OKCardType.business -> PaymentMethodType.OKCard(OKCardType.Business)
                OkCard.OKCardType.giftcard -> PaymentMethodType.OKCard(OKCardType.Giftcard)
                OkCard.OKCardType.giftcardWash -> PaymentMethodType.OKCard(OKCardType.GiftcardWash)
                else -> null
            }
        }
        is LegacyPaymentCard -> {
            // Only Dankort maps, to PaymentCard(DanCard); every other legacy card type yields
            // null.
            when (paymentCardType) {
                LegacyPaymentCard.PaymentCardType.Dankort -> PaymentMethodType.PaymentCard(PaymentCardType.DanCard)
                else -> null
            }
        }
        is MobilePayCard -> PaymentMethodType.MobilePay()
        is PaymentCard -> {
			// Visa and MasterCard keep their names in the target enum; other card types yield
			// null.
			when (paymentCardType) {
				PaymentCard.PaymentCardType.Visa -> PaymentMethodType.PaymentCard(PaymentCardType.Visa)
				PaymentCard.PaymentCardType.MasterCard -> PaymentMethodType.PaymentCard(PaymentCardType.MasterCard)
				else -> null
			}
		}
        else -> null
    }
