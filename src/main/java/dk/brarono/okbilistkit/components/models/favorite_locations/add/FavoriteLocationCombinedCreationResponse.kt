/*
 * Reports a combined creation: either the location and its notification both succeeded, or only
 * the location was added.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

sealed class FavoriteLocationCombinedCreationResponse {
    /**
     * Pairs the add result with the notification failure.
     */
    data class addedFavoriteLocation(
        val response: AddFavoriteLocationResponse,
        val error: FavoriteLocationAddNotificationRequestError
    ) : FavoriteLocationCombinedCreationResponse()

    data class addedFavoriteLocationAndNotification(
        val response: FavoriteLocationAddNotificationResponse
    ) : FavoriteLocationCombinedCreationResponse()
}
