/*
 * Failures of adding a favourite location: either unknown, or an API error carrying its numeric
 * code.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class AddFavoriteLocationRequestError: HandleableException() {
    object unknown: AddFavoriteLocationRequestError()
    data class definedApiError(val code: Int): AddFavoriteLocationRequestError()
}
