/*
 * Holds the collaborators that AddFavoriteLocationFlow reads: the user component factory and
 * navigation-items provider that start the user flow, plus the dialog factory pair that builds its
 * dialog. The flow reads navigationProvider and anyNavigationViewModelCreator from this class
 * directly, not the same-named properties inside dependencies, so changing one set does not change
 * the other.
 */
package app.favorite.add

import app.flow3.UserComponentFactory
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.favorite_locations.FavoriteLocationsComponentProtocol
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddInitialFavoriteLocationComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverFavoriteLocationSelectionComponent

class FavoriteLocationFlowComponent(
    val userComponentViewControllerConfigurationProvider: LoginNavigationItemsCreatorProtocol,
    component: StationPopoverFavoriteLocationSelectionComponent,
    val dependencies: AddFavoriteLocationDependencies,
    val favoriteLocationsComponent: FavoriteLocationsComponentProtocol,
    val addInitialFavoriteLocationComponent: AddInitialFavoriteLocationComponentInterface,
    val userComponentFactory: UserComponentFactory,
    val navigationProvider: DialogFactory2,
    val anyNavigationViewModelCreator: DialogFactory
) : Component(), AutomaticCameraLabel
