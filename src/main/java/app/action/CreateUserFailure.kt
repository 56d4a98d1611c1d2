/*
 * User action holding an error message, printed as createUserFailure(...).
 */
package app.action

data class CreateUserFailure(val errorMessage: String) : UserAction() {
    override fun toString() = "createUserFailure(errorMessage=$errorMessage)"
}
