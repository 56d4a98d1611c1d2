/*
 * Builds PSPPumpRequestComponent objects for dependency injection from a PSPPumpRetrofitService
 * factory and an AppCoroutineScopeProvider factory. create stores the two factories, get resolves
 * them, and newInstance passes the resulting values to the component constructor in that order.
 */
package torsaria.flowcomponents.station.pump.psp;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService;

public final class PSPPumpRequestComponent_Factory implements Factory<PSPPumpRequestComponent> {
  private final Factory<PSPPumpRetrofitService> retrofitServiceProvider;

  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  /**
   * The constructor is private, so create is the only entry point; the factories are kept
   * unresolved until get is called.
   */
  private PSPPumpRequestComponent_Factory(Factory<PSPPumpRetrofitService> retrofitServiceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public PSPPumpRequestComponent get() {
    // Both factories are resolved on every call, so each call yields a new component and this
    // class caches nothing.
    return newInstance(retrofitServiceProvider.get(), appCoroutineScopeProvider.get());
  }

  public static PSPPumpRequestComponent_Factory create(
      Factory<PSPPumpRetrofitService> retrofitServiceProvider,
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PSPPumpRequestComponent_Factory(retrofitServiceProvider, appCoroutineScopeProvider);
  }

  /**
   * Callers that already hold a service and scope provider can build the component here directly,
   * skipping the factories.
   */
  public static PSPPumpRequestComponent newInstance(PSPPumpRetrofitService retrofitService,
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PSPPumpRequestComponent(retrofitService, appCoroutineScopeProvider);
  }
}
