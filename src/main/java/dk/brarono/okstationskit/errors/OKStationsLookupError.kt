/*
 * Has one case, the shared stationNotFound object, for failed station lookups.
 */
package dk.brarono.okstationskit.errors

import dk.brarono.handleable.exception.HandleableException

sealed class OKStationsLookupError : HandleableException() {
    object stationNotFound : OKStationsLookupError()
}
