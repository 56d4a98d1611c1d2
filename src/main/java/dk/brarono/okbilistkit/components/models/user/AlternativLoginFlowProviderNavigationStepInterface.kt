/*
 * Makes an alternative login flow provider a navigation target whose identifier must be a
 * PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface AlternativLoginFlowProviderNavigationStepInterface: AlternativeLoginFlowProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
