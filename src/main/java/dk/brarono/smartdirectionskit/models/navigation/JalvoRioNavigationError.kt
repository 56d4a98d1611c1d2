/*
 * Sealed navigation error hierarchy extending HandleableException, with the single case
 * invalidURL.
 */
package dk.brarono.smartdirectionskit.models.navigation

import dk.brarono.handleable.exception.HandleableException

sealed class JalvoRioNavigationError : HandleableException() {
    object invalidURL : dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationError()
}
