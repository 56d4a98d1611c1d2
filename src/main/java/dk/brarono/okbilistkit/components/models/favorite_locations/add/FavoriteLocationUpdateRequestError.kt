/*
 * Sealed failure cases for updating a favorite location, which a when expression can match
 * exhaustively.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationUpdateRequestError : HandleableException() {
    /**
     * Holds the API's integer error code.
     */
    data class definedApiError(val code: Int) : FavoriteLocationUpdateRequestError()
    object unknown : FavoriteLocationUpdateRequestError()
}
