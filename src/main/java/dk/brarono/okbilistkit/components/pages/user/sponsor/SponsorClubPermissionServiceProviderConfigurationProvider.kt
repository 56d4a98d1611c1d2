/*
 * Holds the user service provider that the permission provider reads through its configuration
 * interface.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

data class SponsorClubPermissionServiceProviderConfigurationProvider(
    override val sponsorClubUserServiceProvider: SponsorClubUserServiceProviderInterface
) : SponsorClubPermissionServiceProviderConfigurationProviderInterface
