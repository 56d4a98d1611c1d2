/*
 * Exposes the single dependency that the permission provider needs.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

interface SponsorClubPermissionServiceProviderConfigurationProviderInterface {
    val sponsorClubUserServiceProvider: SponsorClubUserServiceProviderInterface
}
