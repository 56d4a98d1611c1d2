/*
 * Separates failures that carry a decoded OKStationsRequestError from a single shared
 * undefinedError instance, both subclassing HandleableException.
 */
package dk.brarono.okstationskit.errors

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okstationskit.models.api.OKStationsRequestError

sealed class OKStationsError : HandleableException() {
    class definedAPIError(val error: OKStationsRequestError) : OKStationsError()

    object undefinedError : OKStationsError()
}
