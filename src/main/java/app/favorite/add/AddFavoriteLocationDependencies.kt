/*
 * Bundles an add-favorite-location component with two dialog factories into a Component, each kept
 * as a public constructor-set property.
 */
package app.favorite.add

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationComponent
import dialogs.DialogFactory
import dialogs.DialogFactory2

class AddFavoriteLocationDependencies(
    val addFavoriteLocationComponent: AddFavoriteLocationComponent,
    val navigationProvider: DialogFactory2,
    val anyNavigationViewModelCreator: DialogFactory
) : Component()
