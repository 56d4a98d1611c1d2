/*
 * Existing-user form state: credentials, description text, two loading flags and a creation-mode
 * flag.
 */
package app.login3

data class UserExistingUiState(
    val emailText: String,
    val passwordText: String,
    val descriptionText: String,
    val showLoading: Boolean,
    val showForgotPasswordLoading: Boolean,
    val isAlternativeUserCreation: Boolean
)
