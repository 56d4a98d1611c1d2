/*
 * Data holder that exposes a coop user service provider through the permission service provider
 * configuration interface; equality and copying come from the data class.
 */
package dk.brarono.okbilistkit.components.pages.user.coop

import dk.brarono.okbilistkit.components.models.coop.CoopPermissionServiceProviderConfigurationProviderInterface
import dk.brarono.okbilistkit.components.models.coop.CoopUserServiceProviderInterface

data class CoopPermissionServiceProviderConfigurationProvider(
        override val coopUserServiceProvider: CoopUserServiceProviderInterface
) : CoopPermissionServiceProviderConfigurationProviderInterface
