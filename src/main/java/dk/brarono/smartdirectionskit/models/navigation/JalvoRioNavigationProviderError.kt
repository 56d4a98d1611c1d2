/*
 * Sealed provider errors, cancelled and idleTimeExceeded, as plain Exception subclasses.
 */
package dk.brarono.smartdirectionskit.models.navigation

sealed class JalvoRioNavigationProviderError : Exception() {
    object cancelled : JalvoRioNavigationProviderError()
    object idleTimeExceeded : JalvoRioNavigationProviderError()
}
