/*
 * Builds the first-login navigation step; UserFirstLoginProviderComponent requests one on every
 * userFirstLogin call.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderNavigationStepInterface

interface UserFirstLoginProviderComponentViewControllerCreatorInterface {
    fun userFirstLoginProviderComponentViewController(): UserFirstLoginProviderNavigationStepInterface
}
