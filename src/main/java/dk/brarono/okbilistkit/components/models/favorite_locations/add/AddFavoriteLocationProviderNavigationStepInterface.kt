/*
 * Combines the add-favorite-location details calls with a navigation target whose identifier must
 * be a popover navigation key.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface AddFavoriteLocationProviderNavigationStepInterface : AddFavoriteLocationDetailsProviderInterface, NavigationTarget {

    override val navigationIdentifier: PopoverNavKey
}
