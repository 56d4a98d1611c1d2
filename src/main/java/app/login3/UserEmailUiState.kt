/*
 * Email screen state: reason, typed text, loading, validity and a debug flag.
 */
package app.login3

import dk.brarono.okbilistkit.entities.user.LoginReason

data class UserEmailUiState(
    val loginReason: LoginReason,
    val emailText: String,
    val isLoading: Boolean,
    val isEmailValid: Boolean,
    val showDebugRegion: Boolean = false
)
