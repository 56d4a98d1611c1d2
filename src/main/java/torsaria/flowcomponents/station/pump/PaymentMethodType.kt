/*
 * Payment method variants, each with a fixed raw value, a display name and a provider DTO; for
 * cards, both name and DTO depend on the card type.
 */
package torsaria.flowcomponents.station.pump

sealed class PaymentMethodType(val rawValue: Int) {

	/**
	 * Raw value 3, against 2 for MobilePay and 1 for OKCard.
	 */
	class PaymentCard(val paymentCardType: torsaria.flowcomponents.PaymentCardType) :
		PaymentMethodType(3) {
		override val name: String
			get() = when (paymentCardType) {
				torsaria.flowcomponents.PaymentCardType.DanCard -> "Card"
				torsaria.flowcomponents.PaymentCardType.MasterCard -> "Mastercard"
				torsaria.flowcomponents.PaymentCardType.Visa -> "Visa"
			}

		val isVisaOrMasterCard: Boolean
			get() = (paymentCardType is torsaria.flowcomponents.PaymentCardType.Visa ||
					paymentCardType is torsaria.flowcomponents.PaymentCardType.MasterCard)

		/**
		 * Visa and MasterCard both map to Recurring and DanCard to Card; the when has no else, so
		 * a new card type must be added here.
		 */
		override fun toDTO() = when (paymentCardType) {
			torsaria.flowcomponents.PaymentCardType.DanCard -> torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO.Card
			torsaria.flowcomponents.PaymentCardType.MasterCard -> torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO.Recurring
			torsaria.flowcomponents.PaymentCardType.Visa -> torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO.Recurring
		}
	}

	class MobilePay : PaymentMethodType(2) {
		override val name: String = "MobilePay"

		override fun toDTO() = torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO.MobilePay
	}

	/**
	 * Its name and DTO are the same whatever okCardType holds.
	 */
	data class OKCard(val okCardType: torsaria.paymentauthorization.okcard.OKCardType) : PaymentMethodType(1) {
		override val name: String = "OkCard"

		override fun toDTO() = torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO.OkCard
	}

	abstract val name: String
	abstract fun toDTO(): torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
}
