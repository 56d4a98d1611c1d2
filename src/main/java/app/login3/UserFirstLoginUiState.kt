/*
 * First-login card state: email, typed password and a loading flag.
 */
package app.login3

data class UserFirstLoginUiState(
    val emailText: String,
    val passwordText: String,
    val showLoading: Boolean
)
