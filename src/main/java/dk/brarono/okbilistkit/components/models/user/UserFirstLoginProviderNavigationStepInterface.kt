/*
 * Combines the first-login credentials contract with NavigationTarget and narrows the inherited
 * navigationIdentifier to PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserFirstLoginProviderNavigationStepInterface : UserFirstLoginProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
