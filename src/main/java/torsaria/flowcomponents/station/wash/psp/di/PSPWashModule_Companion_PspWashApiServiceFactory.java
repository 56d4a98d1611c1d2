/*
 * Supplies PSPWashApiService for injection by resolving a stored RetrofitProvider factory and
 * delegating the build to PSPWashModule.Companion.pspWashApiService. get resolves the provider and
 * calls the static pspWashApiService, which can also be called directly with a provider already in
 * hand.
 */
package torsaria.flowcomponents.station.wash.psp.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService;

import api.RetrofitProvider;

public final class PSPWashModule_Companion_PspWashApiServiceFactory implements Factory<PSPWashApiService> {
  private final Factory<RetrofitProvider> retrofitFactoryProvider;

  private PSPWashModule_Companion_PspWashApiServiceFactory(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PSPWashApiService get() {
    // The provider is resolved and the service rebuilt on every call; this class caches nothing.
    return pspWashApiService(retrofitFactoryProvider.get());
  }

  public static PSPWashModule_Companion_PspWashApiServiceFactory create(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    return new PSPWashModule_Companion_PspWashApiServiceFactory(retrofitFactoryProvider);
  }

  public static PSPWashApiService pspWashApiService(RetrofitProvider retrofitProvider) {
    PSPWashApiService service = PSPWashModule.Companion.pspWashApiService(retrofitProvider);
    // The service is passed to vc_2.a, and the same reference the module returned is handed back.
    vc_2.a(service);
    return service;
  }
}
