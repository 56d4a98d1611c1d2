/*
 * Failures for a favorite-location notification request: an unknown case, or an API error carrying
 * its numeric code.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationAddNotificationRequestError : HandleableException() {
    object unknown : FavoriteLocationAddNotificationRequestError()
    data class definedApiError(val code: Int) : FavoriteLocationAddNotificationRequestError()
}
