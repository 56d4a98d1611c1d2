/*
 * Builds PSPWashRequestComponent objects for dependency injection from a PSPWashApiService factory
 * and an AppCoroutineScopeProvider factory. create stores the factories, get resolves them, and
 * newInstance passes the values to the component constructor.
 */
package torsaria.flowcomponents.station.wash.psp;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService;

public final class PSPWashRequestComponent_Factory implements Factory<PSPWashRequestComponent> {
  private final Factory<PSPWashApiService> serviceProvider;

  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  /**
   * The constructor is private, so create is the only way to get an instance; the factories stay
   * unresolved until get.
   */
  private PSPWashRequestComponent_Factory(Factory<PSPWashApiService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.serviceProvider = serviceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public PSPWashRequestComponent get() {
    // Every call resolves both factories and returns a new component; nothing is kept between
    // calls.
    return newInstance(serviceProvider.get(), appCoroutineScopeProvider.get());
  }

  public static PSPWashRequestComponent_Factory create(Factory<PSPWashApiService> serviceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PSPWashRequestComponent_Factory(serviceProvider, appCoroutineScopeProvider);
  }

  /**
   * Builds the component from ready values, for callers that do not go through the factories.
   */
  public static PSPWashRequestComponent newInstance(PSPWashApiService service,
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PSPWashRequestComponent(service, appCoroutineScopeProvider);
  }
}
