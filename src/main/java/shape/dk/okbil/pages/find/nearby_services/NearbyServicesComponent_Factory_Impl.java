/*
 * Implements NearbyServicesComponent.Factory by forwarding each create() to
 * NearbyServicesComponent_Factory.get(), so callers supply the station selection and the delegate
 * supplies the injected dependency.
 */
package shape.dk.okbil.pages.find.nearby_services;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol;

public final class NearbyServicesComponent_Factory_Impl implements NearbyServicesComponent.Factory {
  private final NearbyServicesComponent_Factory delegateFactory;

  public NearbyServicesComponent_Factory_Impl(NearbyServicesComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Both static helpers wrap one new Impl in an InstanceFactory, so every get() on the returned
   * provider yields that same Impl; they differ only in whether they return a
   * dagger.internal.Provider or a javax.inject.Provider.
   */
  public static Provider<NearbyServicesComponent.Factory> createFactoryProvider(
      NearbyServicesComponent_Factory delegateFactory) {
    return InstanceFactory.create(new NearbyServicesComponent_Factory_Impl(delegateFactory));
  }

  @Override
  public NearbyServicesComponent create(
      MultipleStationSelectionComponentProtocol multiStationManager) {
    return delegateFactory.get(multiStationManager);
  }

  public static javax.inject.Provider<NearbyServicesComponent.Factory> create(
      NearbyServicesComponent_Factory delegateFactory) {
    return InstanceFactory.create(new NearbyServicesComponent_Factory_Impl(delegateFactory));
  }
}
