/*
 * Makes the validation suggestion provider presentable as a navigation step keyed by a
 * PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface ValidationSuggestionProviderNavigationStepInterface: UserValidationSuggestionProviderInterface, NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
