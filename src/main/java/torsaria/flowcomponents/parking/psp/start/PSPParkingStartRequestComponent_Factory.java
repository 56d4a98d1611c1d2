/*
 * Builds PSPParkingStartRequestComponent objects for dependency injection, resolving a
 * PSPParkingRetrofitService factory and an AppCoroutineScopeProvider factory. create stores the
 * two factories, get resolves them, and newInstance hands the values, service first, to the
 * component constructor.
 */
package torsaria.flowcomponents.parking.psp.start;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService;

public final class PSPParkingStartRequestComponent_Factory implements Factory<PSPParkingStartRequestComponent> {
  private final Factory<PSPParkingRetrofitService> serviceProvider;

  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  /**
   * The constructor is private, so instances come only from create, which stores the factories
   * without resolving them.
   */
  private PSPParkingStartRequestComponent_Factory(
      Factory<PSPParkingRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.serviceProvider = serviceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public PSPParkingStartRequestComponent get() {
    // Both factories are queried on each call and a fresh component is returned each time; this
    // class keeps no instance.
    return newInstance(serviceProvider.get(), appCoroutineScopeProvider.get());
  }

  public static PSPParkingStartRequestComponent_Factory create(
      Factory<PSPParkingRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PSPParkingStartRequestComponent_Factory(serviceProvider, appCoroutineScopeProvider);
  }

  /**
   * Builds the component directly from ready values, skipping the factories.
   */
  public static PSPParkingStartRequestComponent newInstance(PSPParkingRetrofitService service,
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PSPParkingStartRequestComponent(service, appCoroutineScopeProvider);
  }
}
