package shape.dk.okbil.pages.find.favourite_locations

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.pages.user.favorite_locations.FavoriteLocationsPageComponentProtocol

/**
 * What the favourite-locations map page works with: the user's favourite locations to observe,
 * the dialog that adds one, and the map the page opens once a location has been added. The app's
 * component makes it (ComponentHolder.service.createFavoriteLocationsComponent()).
 */
interface FavouriteLocationsMapPageComponent {
    val favoriteLocationsComponent: FavoriteLocationsPageComponentProtocol

    val dependencies: Dependencies

    /** Opens the add-favourite-location dialog; its value tells whether a location was added. */
    fun startAddFavoriteLocationDialog(): Promise<Boolean, Throwable, Any?>

    /** What the page reaches outside itself. */
    interface Dependencies {
        /** Brings the map to the front. */
        fun openToMap(): Promise<Unit, Throwable, Any?>
    }
}
