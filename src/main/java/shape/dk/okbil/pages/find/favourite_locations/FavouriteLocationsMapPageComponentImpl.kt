package shape.dk.okbil.pages.find.favourite_locations

import app.favorite.add.AddFavoriteLocationDependencies
import app.navigation.routing.BottomNavigationDispatcher
import app.parking4.AppComponentRegistry
import app.payment.CardFlowLambda
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.pages.user.favorite_locations.FavoriteLocationsPageComponentProtocol
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/**
 * The favourite-locations map page's component as the app's component makes it: the user's
 * favourite locations, the add-favourite-location dialog (run as CardFlowLambda case 1 on its
 * dependencies) and the main tab bar, whose find tab holds the map.
 */
class FavouriteLocationsMapPageComponentImpl(
    override val favoriteLocationsComponent: FavoriteLocationsPageComponentProtocol,
    private val addFavoriteLocationDependencies: AddFavoriteLocationDependencies,
) : Component(), FavouriteLocationsMapPageComponent {

    override val dependencies: FavouriteLocationsMapPageComponent.Dependencies =
        object : FavouriteLocationsMapPageComponent.Dependencies {
            /** Shows the find tab, where the map is. */
            override fun openToMap(): Promise<Unit, Throwable, Any?> {
                (AppComponentRegistry.lazyFlowCreator.value as BottomNavigationDispatcher)
                    .selectTab(BottomNavigationMenuItem.Find)
                return Promise<Unit, Throwable, Any?>().also { it.returnValue(Unit) }
            }
        }

    override fun startAddFavoriteLocationDialog(): Promise<Boolean, Throwable, Any?> =
        Promise<Boolean, Throwable, Any?>().also {
            addFavoriteLocationDependencies.async(
                CardFlowLambda(addFavoriteLocationDependencies, it, null, 1) as suspend () -> Any?
            )
        }
}
