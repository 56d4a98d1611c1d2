/*
 * Sealed set of user login actions, with login and logout as singleton objects.
 */
package dk.brarono.okdevicekit.model.user

sealed class UserLoginAction {
    object login : UserLoginAction()

    object logout : UserLoginAction()
}
