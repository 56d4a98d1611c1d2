/*
 * Combines the user-info provider contract with a navigation target keyed by a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserInfoProviderNavigationStepInterface: UserInfoProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
