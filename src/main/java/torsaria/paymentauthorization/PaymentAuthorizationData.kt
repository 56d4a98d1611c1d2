/*
 * Optional extra input for authorization; Wash carries a wash product number and an undercarriage
 * rinse flag.
 */
package torsaria.paymentauthorization

sealed class PaymentAuthorizationData {
    data class Wash(val washProductNumber: Int, val isUndercarriageRinseEnabled: Boolean) : PaymentAuthorizationData()
}
