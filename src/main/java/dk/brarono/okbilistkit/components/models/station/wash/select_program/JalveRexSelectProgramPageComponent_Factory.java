/*
 * Builds JalveRexSelectProgramPageComponent from two parts: a shared wash product memory cache
 * provider that the caller passes to get, and a VehicleMarker drawn from an injected provider. It
 * does not implement Provider, because get needs that runtime argument.
 * JalveRexSelectProgramPageComponent_Factory_Impl wraps it to expose the create method of the
 * component's Factory interface.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface;

import app.dravorix.VehicleMarker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JalveRexSelectProgramPageComponent_Factory {
  private final Provider<VehicleMarker> washSubscriptionsFeatureProvider;

  private JalveRexSelectProgramPageComponent_Factory(
      Provider<VehicleMarker> washSubscriptionsFeatureProvider) {
    this.washSubscriptionsFeatureProvider = washSubscriptionsFeatureProvider;
  }

  public JalveRexSelectProgramPageComponent get(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider) {
    // The constructor takes the caller's cache first and the injected VehicleMarker second, and
    // newInstance keeps that order.
    return newInstance(sharedWashProductDataMemoryCacheProvider, washSubscriptionsFeatureProvider.get());
  }

  public static JalveRexSelectProgramPageComponent_Factory create(
      Provider<VehicleMarker> washSubscriptionsFeatureProvider) {
    return new JalveRexSelectProgramPageComponent_Factory(washSubscriptionsFeatureProvider);
  }

  public static JalveRexSelectProgramPageComponent newInstance(
      SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProvider,
      VehicleMarker washSubscriptionsFeature) {
    return new JalveRexSelectProgramPageComponent(sharedWashProductDataMemoryCacheProvider, washSubscriptionsFeature);
  }
}
