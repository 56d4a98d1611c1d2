/*
 * Holds a payment card's identifiers, tokens, card type and optional membership and club IDs.
 */
package torsaria.flowcomponents

data class PaymentCardAuth(
	val id: String,
	val token: String,
	val pspPaymentToken: String?,
	val paymentCardType: PaymentCardType,
	val coopMembershipID: Int?,
	val sponsorClubID: Int?
)
