/*
 * Five payment method kinds, listed in a fixed declaration order.
 */
package dk.brarono.microonboarding.paymentmethods.selection

enum class AvailablePaymentMethodType {
    OK_CARD,
    VISA,
    MASTERCARD,
    DANKORT,
    MOBILE_PAY,
    ;
}
