/*
 * Supplies the navigation step that UserAddressProviderComponent pushes to collect an address.
 */
package dk.brarono.okbilistkit.components.models.user.address

import dk.brarono.okbilistkit.components.models.user.UserAddressProviderNavigationStepInterface

interface UserAddressProviderComponentViewControllerCreatorInterface {

    fun addAddressProviderComponentViewController(): UserAddressProviderNavigationStepInterface
}
