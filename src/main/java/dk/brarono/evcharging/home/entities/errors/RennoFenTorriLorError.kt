/*
 * Internal sealed HandleableException errors: too many failures, a failed poll, and
 * definedAPIError, the only case that is a class rather than a singleton object.
 */
package dk.brarono.evcharging.home.entities.errors

import dk.brarono.handleable.exception.HandleableException

internal sealed class RennoFenTorriLorError : HandleableException() {
    object maximumFailuresExceeded : RennoFenTorriLorError()
    object pollingFailed : RennoFenTorriLorError()
    class definedAPIError protected constructor() : RennoFenTorriLorError()
}
