/*
 * Delete-request failures thrown as HandleableException: an unknown case, or one carrying a
 * numeric code defined by the API.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationDeleteRequestError : HandleableException() {
    object unknown : FavoriteLocationDeleteRequestError()
    data class definedApiError(val code: Int) : FavoriteLocationDeleteRequestError()
}
