/*
 * Declares a factory for the navigation step that adds a favorite location.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

interface AddFavoriteLocationDetailsProviderCreatorInterface {
    fun addFavoriteLocationController(): AddFavoriteLocationProviderNavigationStepInterface
}
