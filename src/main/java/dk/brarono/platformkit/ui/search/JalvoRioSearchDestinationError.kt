/*
 * Errors a destination search can report: a failed lookup carrying the searched text, or
 * cancellation.
 */
package dk.brarono.platformkit.ui.search

import dk.brarono.handleable.exception.HandleableException

sealed class JalvoRioSearchDestinationError : HandleableException() {
    class destinationLookupError(val searchString: String) :
        JalvoRioSearchDestinationError()
    object cancelled : JalvoRioSearchDestinationError()
}
