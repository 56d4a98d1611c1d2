package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Promise

/**
 * Implemented by AddFavoriteLocationProvider and by the presented step, to which the provider
 * forwards each call.
 */
interface AddFavoriteLocationDetailsProviderInterface {
    /**
     * Adds a favorite location at a new location.
     *
     * If needed, the provider will start guiding the user through adding the favorite location.
     *
     * @return A promise that will return the [FavoriteLocationStatusType] upon success
     */
    fun addFavoriteLocation(): Promise<FavoriteLocationStatusType, Throwable, Any?>

    /**
     * Adding a favorite location is in-progress.
     * Update add favorite location view to reflect ongoing add operation.
     */
    fun addingFavoriteLocation()

    /**
     * Adding a favorite location failed.
     * Update add favorite location view to reflect failure to add a favorite location.
     */
    fun failedAddingFavoriteLocation()
}
