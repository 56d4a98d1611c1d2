/*
 * Produces CoopMembershipPermissionServiceProvider objects from a single configuration provider:
 * create wraps the provider, get resolves it on each call, and newInstance builds the object from
 * a configuration that is already resolved.
 */
package dk.brarono.okbilistkit.components.models.coop;

import dagger.internal.Factory;

public final class CoopMembershipPermissionServiceProvider_Factory implements Factory<CoopMembershipPermissionServiceProvider> {
  private final Factory<CoopPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider;

  private CoopMembershipPermissionServiceProvider_Factory(
      Factory<CoopPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CoopMembershipPermissionServiceProvider get() {
    return newInstance(dependenciesProvider.get());
  }

  public static CoopMembershipPermissionServiceProvider_Factory create(
      Factory<CoopPermissionServiceProviderConfigurationProviderInterface> dependenciesProvider) {
    return new CoopMembershipPermissionServiceProvider_Factory(dependenciesProvider);
  }

  /**
   * Static and independent of any factory instance, so a caller that already holds a configuration
   * can build the service provider without going through a provider.
   */
  public static CoopMembershipPermissionServiceProvider newInstance(
      CoopPermissionServiceProviderConfigurationProviderInterface dependencies) {
    return new CoopMembershipPermissionServiceProvider(dependencies);
  }
}
