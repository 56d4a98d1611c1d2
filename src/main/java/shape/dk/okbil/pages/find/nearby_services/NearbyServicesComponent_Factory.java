/*
 * Builds NearbyServicesComponent from one injected dependency plus one supplied at call time:
 * create() keeps a provider for the ProductLocationStatusComponentInterface, and get() resolves it
 * and combines it with the caller's MultipleStationSelectionComponentProtocol.
 */
package shape.dk.okbil.pages.find.nearby_services;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;

import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol;

/**
 * Not a Provider, because get() needs the caller's station selection argument;
 * NearbyServicesComponent_Factory_Impl adapts it to NearbyServicesComponent.Factory.
 */
public final class NearbyServicesComponent_Factory {
  private final Provider<ProductLocationStatusComponentInterface> productLocationStatusComponentProvider;

  private NearbyServicesComponent_Factory(
      Provider<ProductLocationStatusComponentInterface> productLocationStatusComponentProvider) {
    this.productLocationStatusComponentProvider = productLocationStatusComponentProvider;
  }

  public NearbyServicesComponent get(
      MultipleStationSelectionComponentProtocol multiStationManager) {
    // The product location status is looked up on every call, while the station manager is used
    // exactly as given.
    return newInstance(productLocationStatusComponentProvider.get(), multiStationManager);
  }

  public static NearbyServicesComponent_Factory create(
      Provider<ProductLocationStatusComponentInterface> productLocationStatusComponentProvider) {
    return new NearbyServicesComponent_Factory(productLocationStatusComponentProvider);
  }

  public static NearbyServicesComponent newInstance(
      ProductLocationStatusComponentInterface productLocationStatusComponent,
      MultipleStationSelectionComponentProtocol multiStationManager) {
    return new NearbyServicesComponent(productLocationStatusComponent, multiStationManager);
  }
}
