/*
 * Mirrors the payment-method presence flag into the state and saves it; a null state skips only
 * the assignment.
 */
package dk.brarono.okbilistkit.components.models

internal class StateComponentPaymentMethodPresenceCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(hasPaymentMethod: Boolean) {
        component.state?.hasPaymentMethod = hasPaymentMethod
        component.handleUpdatedState()
    }
}
