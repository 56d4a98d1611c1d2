/*
 * Outcomes of an alternative login flow, each carrying the email to continue with.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

sealed class AlternativLoginFlowTypes {
    data class loginWithExistingOkCard(val email: String) : AlternativLoginFlowTypes()
    data class createProfileWithExistingOkCard(val email: String) : AlternativLoginFlowTypes()
}
