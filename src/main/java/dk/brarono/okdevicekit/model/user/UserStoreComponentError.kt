/*
 * Errors from the user store, as an Exception subtype; userUnavailable is a singleton case.
 */
package dk.brarono.okdevicekit.model.user

sealed class UserStoreComponentError : Exception() {
    object userUnavailable : UserStoreComponentError()
}
