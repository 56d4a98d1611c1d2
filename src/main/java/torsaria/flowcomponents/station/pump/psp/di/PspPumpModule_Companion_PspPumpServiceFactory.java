/*
 * Supplies PSPPumpRetrofitService for injection by taking a RetrofitProvider from a stored factory
 * and passing it to PspPumpModule.Companion.pspPumpService. get resolves the provider and calls
 * the static pspPumpService, which code that already holds a provider can also call directly.
 */
package torsaria.flowcomponents.station.pump.psp.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService;

import api.RetrofitProvider;

public final class PspPumpModule_Companion_PspPumpServiceFactory implements Factory<PSPPumpRetrofitService> {
  private final Factory<RetrofitProvider> retrofitFactoryProvider;

  private PspPumpModule_Companion_PspPumpServiceFactory(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PSPPumpRetrofitService get() {
    // Each call resolves the provider and builds the service again.
    return pspPumpService(retrofitFactoryProvider.get());
  }

  public static PspPumpModule_Companion_PspPumpServiceFactory create(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    return new PspPumpModule_Companion_PspPumpServiceFactory(retrofitFactoryProvider);
  }

  public static PSPPumpRetrofitService pspPumpService(RetrofitProvider retrofitProvider) {
    PSPPumpRetrofitService service = PspPumpModule.Companion.pspPumpService(retrofitProvider);
    // The built service is passed to vc_2.a, and then the same reference the module produced is
    // returned.
    vc_2.a(service);
    return service;
  }
}
