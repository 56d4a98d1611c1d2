/*
 * Extends plain Exception, so it is not a HandleableException.
 */
package dk.brarono.okdevicekit.entities.errors

sealed class UserStoreServiceProviderError : Exception() {
    object noUser : UserStoreServiceProviderError()
}
