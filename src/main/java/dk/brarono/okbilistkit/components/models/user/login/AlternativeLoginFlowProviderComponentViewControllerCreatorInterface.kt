/*
 * Builds the navigation step that AlternativeLoginFlowProviderComponent presents, with one new
 * step for each loginFlow request.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.okbilistkit.components.models.user.AlternativLoginFlowProviderNavigationStepInterface

interface AlternativeLoginFlowProviderComponentViewControllerCreatorInterface {
    fun addAlternativeLoginFlowProviderComponentViewController(): AlternativLoginFlowProviderNavigationStepInterface
}
