/*
 * Contract with one method that returns the pspPaymentMethodCacheKey string.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

interface PspCacheKeyProvider {
	fun pspPaymentMethodCacheKey(): String
}
