/*
 * Joins the login-suggestion contract with NavigationTarget, requiring its navigation identifier
 * to be a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

interface UserLoginSuggestionProviderNavigationStepInterface :
    UserLoginSuggestionProviderInterface,
    NavigationTarget {
    override val navigationIdentifier: PopoverNavKey
}
