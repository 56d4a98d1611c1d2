/*
 * Card kinds, each tied to a fixed integer code in rawValue.
 */
package torsaria.flowcomponents

sealed class PaymentCardType(val rawValue: Int) {

    object DanCard: PaymentCardType(1)
    data object Visa: PaymentCardType(2)
    data object MasterCard: PaymentCardType(3)
}
