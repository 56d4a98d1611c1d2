/*
 * Keeps only the pulled payment methods typed as payment cards and gives each a new
 * PaymentCardRestrictions, replacing what it held. The promise is returned at once and resolved
 * from the async block with that filtered list. Other types are dropped, so an input without cards
 * gives an empty list.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.PaymentCardRestrictions
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface

class PaymentCardPullContextHandler : Component(), PaymentMethodPullContextHandlerInterface {

	override fun handleSuccessfulPull(paymentMethods: List<PaymentMethod>): Promise<List<PaymentMethod>, Throwable, Any?> {
		val response = Promise<List<PaymentMethod>, Throwable, Any?>()
		val processedPaymentCards = mutableListOf<LegacyPaymentCard>()

		async {
			paymentMethods
				.filter { paymentMethod -> paymentMethod.type == PaymentMethodType.paymentCard }
				.map { card -> card as LegacyPaymentCard }
				.forEach { card ->
					card.restrictions = PaymentCardRestrictions()
					processedPaymentCards.add(card)
				}

			response.returnValue(processedPaymentCards)
		}

		return response
	}
}
