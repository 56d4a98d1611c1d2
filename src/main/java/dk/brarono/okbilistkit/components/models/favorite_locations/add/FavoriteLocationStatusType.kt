/*
 * Outcome of a favorite-location creation flow: either cancelled, or completed carrying the
 * entered creation data.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData

sealed class FavoriteLocationStatusType {
    object cancelled : FavoriteLocationStatusType()

    data class completed(val favoriteLocationCreationData: FavoriteLocationCreationData) :
        FavoriteLocationStatusType()
}
