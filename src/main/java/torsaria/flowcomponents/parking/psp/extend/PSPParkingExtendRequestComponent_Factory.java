/*
 * Builds PSPParkingExtendRequestComponent objects for dependency injection from two stored
 * factories, one for a PSPParkingRetrofitService and one for an AppCoroutineScopeProvider. create
 * stores the factories, get resolves both, and newInstance passes the two values to the component
 * constructor.
 */
package torsaria.flowcomponents.parking.psp.extend;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService;

public final class PSPParkingExtendRequestComponent_Factory implements Factory<PSPParkingExtendRequestComponent> {
  private final Factory<PSPParkingRetrofitService> serviceProvider;

  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  /**
   * The constructor is private, so create is the only way to build this factory; the two factories
   * are stored and not resolved until get runs.
   */
  private PSPParkingExtendRequestComponent_Factory(Factory<PSPParkingRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.serviceProvider = serviceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public PSPParkingExtendRequestComponent get() {
    // Every call resolves both factories again and builds a new component, so nothing is cached
    // here.
    return newInstance(serviceProvider.get(), appCoroutineScopeProvider.get());
  }

  public static PSPParkingExtendRequestComponent_Factory create(
      Factory<PSPParkingRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PSPParkingExtendRequestComponent_Factory(serviceProvider, appCoroutineScopeProvider);
  }

  /**
   * Takes ready values instead of factories, so callers that already hold a service and scope
   * provider can skip get.
   */
  public static PSPParkingExtendRequestComponent newInstance(PSPParkingRetrofitService service,
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PSPParkingExtendRequestComponent(service, appCoroutineScopeProvider);
  }
}
