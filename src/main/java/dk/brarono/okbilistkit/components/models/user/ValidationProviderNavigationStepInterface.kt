/*
 * Lets a user validation provider be presented as a navigation step keyed by a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface ValidationProviderNavigationStepInterface : UserValidationProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
