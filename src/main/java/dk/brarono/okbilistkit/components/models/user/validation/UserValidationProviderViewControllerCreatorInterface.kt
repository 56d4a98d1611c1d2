/*
 * Factory that UserValidationProvider calls to get a new validation navigation step per
 * presentation.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.okbilistkit.components.models.user.ValidationProviderNavigationStepInterface

interface UserValidationProviderViewControllerCreatorInterface {
    fun createUserValidationViewController(): ValidationProviderNavigationStepInterface
}
