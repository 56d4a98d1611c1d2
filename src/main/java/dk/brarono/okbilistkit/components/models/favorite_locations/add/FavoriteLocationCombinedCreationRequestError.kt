/*
 * Failures of the combined creation request, thrown as HandleableException subtypes: an unknown
 * case, or a numeric code defined by the API.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationCombinedCreationRequestError : HandleableException() {
    object unknown : FavoriteLocationCombinedCreationRequestError()
    data class definedApiError(val code: Int) : FavoriteLocationCombinedCreationRequestError()
}
