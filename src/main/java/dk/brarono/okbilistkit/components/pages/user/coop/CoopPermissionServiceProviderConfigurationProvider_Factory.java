/*
 * Builds CoopPermissionServiceProviderConfigurationProvider objects from one held
 * CoopUserServiceProviderInterface source; create wraps the holder, and get resolves it and passes
 * the value to newInstance.
 */
package dk.brarono.okbilistkit.components.pages.user.coop;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.coop.CoopUserServiceProviderInterface;

public final class CoopPermissionServiceProviderConfigurationProvider_Factory implements e_2<CoopPermissionServiceProviderConfigurationProvider> {
  private final e_2<CoopUserServiceProviderInterface> coopUserServiceProvider;

  /**
   * Private, so create is the only way to obtain a factory from outside this class.
   */
  private CoopPermissionServiceProviderConfigurationProvider_Factory(
      e_2<CoopUserServiceProviderInterface> coopUserServiceProvider) {
    this.coopUserServiceProvider = coopUserServiceProvider;
  }

  @Override
  public CoopPermissionServiceProviderConfigurationProvider get() {
    // A null holder given to create is not checked there and only shows up here, as a
    // NullPointerException.
    return newInstance(coopUserServiceProvider.get());
  }

  public static CoopPermissionServiceProviderConfigurationProvider_Factory create(
      e_2<CoopUserServiceProviderInterface> coopUserServiceProvider) {
    return new CoopPermissionServiceProviderConfigurationProvider_Factory(coopUserServiceProvider);
  }

  public static CoopPermissionServiceProviderConfigurationProvider newInstance(
      CoopUserServiceProviderInterface coopUserServiceProvider) {
    return new CoopPermissionServiceProviderConfigurationProvider(coopUserServiceProvider);
  }
}
