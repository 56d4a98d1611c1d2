/*
 * Closed set of station request failures, each a HandleableException.
 */
package dk.brarono.okstationskit.models.api

import dk.brarono.handleable.exception.HandleableException

sealed class OKStationsRequestError : HandleableException() {
    object notModified : OKStationsRequestError()
    object decodingError : OKStationsRequestError()
    object undefined : OKStationsRequestError()
    /**
     * Plain class, so equality is identity, not code.
     */
    class definedAPIError(val code: Int) : OKStationsRequestError()
}
