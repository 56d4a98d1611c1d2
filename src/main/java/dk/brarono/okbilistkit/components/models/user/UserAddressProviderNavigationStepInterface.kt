/*
 * Makes a user address provider a navigation target whose identifier must be a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserAddressProviderNavigationStepInterface: UserAddressProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
