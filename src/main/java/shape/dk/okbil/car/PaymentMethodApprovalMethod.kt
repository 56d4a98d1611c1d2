/*
 * Two ways a payment method may be approved: by PIN or none.
 */
package shape.dk.okbil.car

enum class PaymentMethodApprovalMethod {
    Pin,
    None,

}
