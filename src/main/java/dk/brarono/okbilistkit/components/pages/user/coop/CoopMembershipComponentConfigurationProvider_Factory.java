/*
 * Builds CoopMembershipComponentConfigurationProvider objects from two held sources: one for the
 * service provider and one for the Marker passed as the generic error handler. create stores the
 * two holders, get reads each holder and hands the values to newInstance, and newInstance calls
 * the constructor directly.
 */
package dk.brarono.okbilistkit.components.pages.user.coop;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.coop.CoopMembershipServiceProviderInterface;

import app.errors.Marker;

public final class CoopMembershipComponentConfigurationProvider_Factory implements e_2<CoopMembershipComponentConfigurationProvider> {
  private final e_2<CoopMembershipServiceProviderInterface> serviceProvider;

  private final e_2<Marker> genericErrorHandlerProvider;

  private CoopMembershipComponentConfigurationProvider_Factory(
      e_2<CoopMembershipServiceProviderInterface> serviceProvider,
      e_2<Marker> genericErrorHandlerProvider) {
    this.serviceProvider = serviceProvider;
    this.genericErrorHandlerProvider = genericErrorHandlerProvider;
  }

  @Override
  public CoopMembershipComponentConfigurationProvider get() {
    // Both holders are read on every call, left to right, and a new object is built each time,
    // because this factory keeps no cached result.
    return newInstance(serviceProvider.get(), genericErrorHandlerProvider.get());
  }

  public static CoopMembershipComponentConfigurationProvider_Factory create(
      e_2<CoopMembershipServiceProviderInterface> serviceProvider,
      e_2<Marker> genericErrorHandlerProvider) {
    return new CoopMembershipComponentConfigurationProvider_Factory(serviceProvider, genericErrorHandlerProvider);
  }

  public static CoopMembershipComponentConfigurationProvider newInstance(
      CoopMembershipServiceProviderInterface serviceProvider, Marker genericErrorHandler) {
    return new CoopMembershipComponentConfigurationProvider(serviceProvider, genericErrorHandler);
  }
}
