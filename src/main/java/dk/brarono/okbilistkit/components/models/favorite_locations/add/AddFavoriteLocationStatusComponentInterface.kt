/*
 * Two callbacks end the add step: one on cancel, one on completion.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

interface AddFavoriteLocationStatusComponentInterface {
    fun addFavoriteLocationStatusCancelled()
    fun addFavoriteLocationStatusComplete()
}
