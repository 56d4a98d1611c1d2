/*
 * Charging action holding an error message, printed as receiptFailure(...).
 */
package app.action

data class ReceiptFailure(val errorMessage: String) : ChargingAction() {
    override fun toString() = "receiptFailure(errorMessage=$errorMessage)"
}
