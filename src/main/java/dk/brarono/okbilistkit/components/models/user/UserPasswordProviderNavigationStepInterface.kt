/*
 * Lets a password provider be presented as a navigation step identified by a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserPasswordProviderNavigationStepInterface : UserPasswordProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
