/*
 * Supplies the navigation step that UserValidationSuggestionProvider presents whenever a
 * validation suggestion is requested.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.okbilistkit.components.models.user.ValidationSuggestionProviderNavigationStepInterface

interface UserValidationSuggestionProviderViewControllerCreatorInterface {
    fun createUserValidationSuggestionViewController(): ValidationSuggestionProviderNavigationStepInterface
}
