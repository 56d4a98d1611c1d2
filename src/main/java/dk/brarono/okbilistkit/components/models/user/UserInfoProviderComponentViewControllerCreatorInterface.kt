/*
 * Creates the step that UserInfoProviderComponent presents for each request.
 */
package dk.brarono.okbilistkit.components.models.user

interface UserInfoProviderComponentViewControllerCreatorInterface {
    fun addUserInfoProviderComponentViewController(): UserInfoProviderNavigationStepInterface
}
