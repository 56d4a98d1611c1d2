/*
 * Holds the fields of a profile form: each input with its validity flag, a password rule, and
 * loading and header flags.
 */
package app.login3

data class UserCreateProfileInfoUiState(
    val nameText: String,
    val isNameValid: Boolean,
    val emailText: String,
    val isEmailValid: Boolean,
    val password: String,
    val isPasswordValid: Boolean,
    val passwordValidationRegex: String?,
    val showLoading: Boolean,
    val showEmbeddedHeader: Boolean,
    val showPasswordError: Boolean = false,
    val displayName: Boolean = true
)
