/*
 * Empty marker interface that declares no members for implementers.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

interface PaymentRegistrationContext
