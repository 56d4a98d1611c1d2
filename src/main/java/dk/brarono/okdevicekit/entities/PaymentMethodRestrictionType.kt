/*
 * Kinds of restriction set, read through the type property of PaymentMethodRestrictions.
 */
package dk.brarono.okdevicekit.entities

enum class PaymentMethodRestrictionType {
    okCard,
    paymentCard,
    mobilepay
}
