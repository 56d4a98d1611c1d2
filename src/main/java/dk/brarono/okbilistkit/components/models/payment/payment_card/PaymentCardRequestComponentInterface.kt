/*
 * Declares the payment card request calls, each returning a promise that fails with
 * AddPaymentCardError. They cover updating a legacy card and registering a card through an
 * initialize step and a finalize step that yields the card.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeResult
import dk.brarono.okdevicekit.entities.LegacyPaymentCard

interface PaymentCardRequestComponentInterface {

	fun updateLegacyPaymentCard(paymentCard: LegacyPaymentCard): Promise<LegacyPaymentCard, AddPaymentCardError, Any?>
	fun initializePaymentCardRegistration(appId: String, url: String): Promise<RegisterPaymentCardInitializeResult, AddPaymentCardError, Any?>
	fun finalizePaymentCardRegistration(deviceId: String, transactionID: String, pincode: String): Promise<LegacyPaymentCard, AddPaymentCardError, Any?>
}
