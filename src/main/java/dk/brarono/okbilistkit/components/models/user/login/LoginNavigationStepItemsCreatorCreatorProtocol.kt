/*
 * Supplies the combined creator that produces the login navigation steps.
 */
package dk.brarono.okbilistkit.components.models.user.login

interface LoginNavigationStepItemsCreatorCreatorProtocol {
    fun createLoginNavigationStepsItemsCreator(): LoginNavigationItemsCreatorProtocol
}
