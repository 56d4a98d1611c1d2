/*
 * Sealed HandleableException hierarchy of failures for removing a favorite-location notification,
 * which a when expression can match exhaustively.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class FavoriteLocationRemoveNotificationRequestError : HandleableException() {
    /**
     * Holds the API's integer error code.
     */
    data class definedApiError(val code: Int) : FavoriteLocationRemoveNotificationRequestError()
    object unknown : FavoriteLocationRemoveNotificationRequestError()
}
