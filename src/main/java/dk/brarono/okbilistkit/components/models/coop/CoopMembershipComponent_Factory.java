/*
 * Produces CoopMembershipComponent objects from two providers, one for the component's
 * configuration and one for the permission service provider. create is the only way to obtain the
 * factory because the constructor is private. get then resolves both providers and forwards the
 * results to newInstance, which calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.coop;

import dagger.internal.Factory;

public final class CoopMembershipComponent_Factory implements Factory<CoopMembershipComponent> {
  private final Factory<CoopMembershipComponentConfigurationProviderInterface> dependenciesProvider;

  private final Factory<CoopPermissionServiceProviderInterface> coopMembershipPermissionServiceProvider;

  private CoopMembershipComponent_Factory(
      Factory<CoopMembershipComponentConfigurationProviderInterface> dependenciesProvider,
      Factory<CoopPermissionServiceProviderInterface> coopMembershipPermissionServiceProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.coopMembershipPermissionServiceProvider = coopMembershipPermissionServiceProvider;
  }

  @Override
  public CoopMembershipComponent get() {
    // The configuration provider is resolved before the permission provider, so if either has side
    // effects they run in that order, and each call yields a new component.
    return newInstance(dependenciesProvider.get(), coopMembershipPermissionServiceProvider.get());
  }

  public static CoopMembershipComponent_Factory create(
      Factory<CoopMembershipComponentConfigurationProviderInterface> dependenciesProvider,
      Factory<CoopPermissionServiceProviderInterface> coopMembershipPermissionServiceProvider) {
    return new CoopMembershipComponent_Factory(dependenciesProvider, coopMembershipPermissionServiceProvider);
  }

  public static CoopMembershipComponent newInstance(
      CoopMembershipComponentConfigurationProviderInterface dependencies,
      CoopPermissionServiceProviderInterface coopMembershipPermissionServiceProvider) {
    return new CoopMembershipComponent(dependencies, coopMembershipPermissionServiceProvider);
  }
}
