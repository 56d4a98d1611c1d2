/*
 * Defines the credit agreement states as serializable singleton objects, each with a distinct
 * integer rawValue from 0 to 3, which StateMigration stores as a plain Int.
 */
package dk.brarono.okbilistkit.entities.state

import kotlinx.serialization.Serializable

@Serializable
sealed class CreditAgreementState(val rawValue: Int) {
    @Serializable
    object none : CreditAgreementState(0)

    @Serializable
    object unvalidated : CreditAgreementState(1)

    @Serializable
    object validated : CreditAgreementState(2)

    @Serializable
    object didLogInWithValidatedAgreement : CreditAgreementState(3)
}
