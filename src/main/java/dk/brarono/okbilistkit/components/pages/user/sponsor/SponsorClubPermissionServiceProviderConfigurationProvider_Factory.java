/*
 * Builds a SponsorClubPermissionServiceProviderConfigurationProvider from one e_2 supplier of
 * SponsorClubUserServiceProviderInterface; each get() resolves the supplier and passes the value
 * through newInstance to the constructor.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

public final class SponsorClubPermissionServiceProviderConfigurationProvider_Factory implements e_2<SponsorClubPermissionServiceProviderConfigurationProvider> {
  /**
   * SponsorClubUserServiceProviderInterface has no import, so it comes from this same package.
   */
  private final e_2<SponsorClubUserServiceProviderInterface> sponsorClubUserServiceProvider;

  private SponsorClubPermissionServiceProviderConfigurationProvider_Factory(
      e_2<SponsorClubUserServiceProviderInterface> sponsorClubUserServiceProvider) {
    this.sponsorClubUserServiceProvider = sponsorClubUserServiceProvider;
  }

  @Override
  public SponsorClubPermissionServiceProviderConfigurationProvider get() {
    return newInstance(sponsorClubUserServiceProvider.get());
  }

  public static SponsorClubPermissionServiceProviderConfigurationProvider_Factory create(
      e_2<SponsorClubUserServiceProviderInterface> sponsorClubUserServiceProvider) {
    return new SponsorClubPermissionServiceProviderConfigurationProvider_Factory(sponsorClubUserServiceProvider);
  }

  /**
   * The parameter shares the field's name, but here it is the resolved interface value, not an e_2
   * supplier.
   */
  public static SponsorClubPermissionServiceProviderConfigurationProvider newInstance(
      SponsorClubUserServiceProviderInterface sponsorClubUserServiceProvider) {
    return new SponsorClubPermissionServiceProviderConfigurationProvider(sponsorClubUserServiceProvider);
  }
}
