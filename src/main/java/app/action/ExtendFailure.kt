/*
 * Charge action holding an error message, printed as extendFailure(...).
 */
package app.action

data class ExtendFailure(val errorMessage: String) : ChargeAction() {
    override fun toString() = "extendFailure(errorMessage=$errorMessage)"
}
