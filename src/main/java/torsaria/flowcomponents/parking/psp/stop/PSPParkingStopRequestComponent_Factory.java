/*
 * Builds PSPParkingStopRequestComponent objects for dependency injection. Unlike the start and
 * extend factories, the service it resolves is a PSPStopRetrofitService; a second factory supplies
 * the AppCoroutineScopeProvider. create stores both factories, get resolves them, and newInstance
 * calls the constructor.
 */
package torsaria.flowcomponents.parking.psp.stop;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

import torsaria.flowcomponents.parking.psp.network.PSPStopRetrofitService;

public final class PSPParkingStopRequestComponent_Factory implements Factory<PSPParkingStopRequestComponent> {
  private final Factory<PSPStopRetrofitService> serviceProvider;

  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  /**
   * The constructor is private, so create is the only way in; the factories are held unresolved
   * until get.
   */
  private PSPParkingStopRequestComponent_Factory(Factory<PSPStopRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.serviceProvider = serviceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public PSPParkingStopRequestComponent get() {
    // Each call resolves both factories and constructs a new component; nothing is reused across
    // calls.
    return newInstance(serviceProvider.get(), appCoroutineScopeProvider.get());
  }

  public static PSPParkingStopRequestComponent_Factory create(
      Factory<PSPStopRetrofitService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PSPParkingStopRequestComponent_Factory(serviceProvider, appCoroutineScopeProvider);
  }

  /**
   * Builds the component straight from ready values without touching the factories.
   */
  public static PSPParkingStopRequestComponent newInstance(PSPStopRetrofitService service,
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PSPParkingStopRequestComponent(service, appCoroutineScopeProvider);
  }
}
