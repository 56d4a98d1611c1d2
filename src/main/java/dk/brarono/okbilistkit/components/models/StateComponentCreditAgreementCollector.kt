/*
 * Stores the credit agreement state's rawValue, not the enum itself, and then saves the component
 * state.
 */
package dk.brarono.okbilistkit.components.models

import dk.brarono.okbilistkit.entities.state.CreditAgreementState

internal class StateComponentCreditAgreementCollector(
    private val component: StateComponent
) {
    suspend operator fun invoke(creditAgreementState: CreditAgreementState) {
        component.state?.creditAgreementState = creditAgreementState.rawValue
        component.handleUpdatedState()
    }
}
