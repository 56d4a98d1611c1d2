/*
 * Builds a SponsorClubPermissionServiceProvider from one e_2 supplier held as
 * dependenciesProvider; get() resolves it on each call, and newInstance passes the value to the
 * constructor.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor;

import dagger.internal.e_2;

public final class SponsorClubPermissionServiceProvider_Factory implements e_2<SponsorClubPermissionServiceProvider> {
  /**
   * Typed on SponsorClubPermissionServiceProviderConfigurationProviderInterface, which, like the
   * product, comes from this package without an import.
   */
  private final e_2<SponsorClubPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider;

  private SponsorClubPermissionServiceProvider_Factory(
      e_2<SponsorClubPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SponsorClubPermissionServiceProvider get() {
    return newInstance(dependenciesProvider.get());
  }

  public static SponsorClubPermissionServiceProvider_Factory create(
      e_2<SponsorClubPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider) {
    return new SponsorClubPermissionServiceProvider_Factory(dependenciesProvider);
  }

  /**
   * The argument is handed on unchecked, so a null reaches the constructor as is.
   */
  public static SponsorClubPermissionServiceProvider newInstance(
      SponsorClubPermissionServiceProviderConfigurationProviderInterface dependenciesProvider) {
    return new SponsorClubPermissionServiceProvider(dependenciesProvider);
  }
}
