/*
 * User action holding an error message, printed as loginFailure(...).
 */
package app.action

data class LoginFailure(val errorMessage: String) : UserAction() {
    override fun toString() = "loginFailure(errorMessage=$errorMessage)"
}
