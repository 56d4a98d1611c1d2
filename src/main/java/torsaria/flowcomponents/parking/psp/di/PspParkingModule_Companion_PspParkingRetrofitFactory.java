/*
 * Supplies a PSPParkingRetrofitService for injection through
 * PspParkingModule.Companion.pspParkingRetrofit, given a RetrofitProvider. get() obtains the
 * RetrofitProvider from the stored provider and forwards it to the static pspParkingRetrofit
 * method, which callers holding a RetrofitProvider may use directly.
 */
package torsaria.flowcomponents.parking.psp.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService;

import api.RetrofitProvider;

public final class PspParkingModule_Companion_PspParkingRetrofitFactory implements Factory<PSPParkingRetrofitService> {
  private final Factory<api.RetrofitProvider> retrofitFactoryProvider;

  private PspParkingModule_Companion_PspParkingRetrofitFactory(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PSPParkingRetrofitService get() {
    // A new RetrofitProvider lookup and module call happen on every get().
    return pspParkingRetrofit(retrofitFactoryProvider.get());
  }

  public static PspParkingModule_Companion_PspParkingRetrofitFactory create(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    return new PspParkingModule_Companion_PspParkingRetrofitFactory(retrofitFactoryProvider);
  }

  public static PSPParkingRetrofitService pspParkingRetrofit(
      api.RetrofitProvider retrofitFactory) {
    PSPParkingRetrofitService service = PspParkingModule.Companion.pspParkingRetrofit(retrofitFactory);
    // The service is handed to vc_2.a, and the same reference is then returned.
    vc_2.a(service);
    return service;
  }
}
