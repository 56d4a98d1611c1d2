/*
 * Throwable cases for consent lookups: NoUserConsents and Unknown, both plain classes.
 */
package dk.brarono.okdevicekit.model.user_consent

sealed class UserConsentsError : Throwable() {
    class NoUserConsents : UserConsentsError()
    class Unknown : UserConsentsError()
}
