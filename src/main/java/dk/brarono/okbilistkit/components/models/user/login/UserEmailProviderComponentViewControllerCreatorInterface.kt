/*
 * Supplies the navigation step that UserEmailProviderComponent pushes each time requestEmail runs.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.okbilistkit.components.models.user.UserEmailProviderNavigationStepInterface

interface UserEmailProviderComponentViewControllerCreatorInterface {
    fun userEmailProviderComponentViewController(): UserEmailProviderNavigationStepInterface
}
