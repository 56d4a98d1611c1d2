/*
 * Immutable screen state; the component changes it only through copy.
 */
package app.password2

data class EnterNewPasswordUiState(
    val password: String,
    val isPasswordValid: Boolean,
    val passwordValidationMessage: String,
    val showLoading: Boolean
)
