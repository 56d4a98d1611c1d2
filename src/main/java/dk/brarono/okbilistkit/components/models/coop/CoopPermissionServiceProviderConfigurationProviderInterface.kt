/*
 * Supplies the permission provider with the coop user service it delegates to.
 */
package dk.brarono.okbilistkit.components.models.coop

interface CoopPermissionServiceProviderConfigurationProviderInterface {
    val coopUserServiceProvider: CoopUserServiceProviderInterface
}
