/*
 * Maps each payment method kind to a PaymentMethod2 flag and splits PaymentCard by brand.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import app.action.CardBrand
import app.action.Dankort
import app.action.MobilePay
import app.action.OkCard2
import app.action.PaymentMethod2
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * With no else branch, this when must cover every subtype and card type. For example, a Visa
 * PaymentCard maps to CardBrand.Visa.
 */
fun PaymentMethod.getTrackingFlag(): PaymentMethod2 =
	when (this) {
		is LegacyPaymentCard -> Dankort.INSTANCE
		is MobilePayCard -> MobilePay.INSTANCE
		is OkCard -> OkCard2.INSTANCE
		is PaymentCard -> when (paymentCardType) {
			PaymentCard.PaymentCardType.MasterCard -> CardBrand.MasterCard
			PaymentCard.PaymentCardType.Visa -> CardBrand.Visa
		}
	}
