/*
 * Combines the email-request contract with NavigationTarget and narrows navigationIdentifier to a
 * PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserEmailProviderNavigationStepInterface : UserEmailProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
