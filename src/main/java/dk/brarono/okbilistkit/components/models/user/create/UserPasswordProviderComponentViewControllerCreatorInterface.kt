/*
 * Supplies the navigation step that UserPasswordProviderComponent presents, called once per
 * password request on the main executor.
 */
package dk.brarono.okbilistkit.components.models.user.create

import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderNavigationStepInterface

interface UserPasswordProviderComponentViewControllerCreatorInterface {
    fun userPasswordProviderComponentViewController(): UserPasswordProviderNavigationStepInterface
}
