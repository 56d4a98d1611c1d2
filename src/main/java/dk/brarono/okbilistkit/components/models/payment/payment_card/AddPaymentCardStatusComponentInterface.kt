/*
 * Two callbacks that end the add-card flow, one for cancellation and one for completion.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

interface AddPaymentCardStatusComponentInterface{
    fun addPaymentCardStatusCancelled()
    fun addPaymentCardStatusComplete()
}
