/*
 * Factory contract that creates the navigation step providing login suggestions.
 */
package dk.brarono.okbilistkit.components.models.user.login

interface UserSuggestionLoginViewControllerCreatorInterface {
    fun addUserLoginSuggestionProviderComponentViewController(): UserLoginSuggestionProviderNavigationStepInterface
}
