/*
 * Supplies a PSPStopRetrofitService for injection by asking
 * PspParkingModule.Companion.pspParkingRetrofi2t to build one from a RetrofitProvider. get() takes
 * a RetrofitProvider from the stored provider and delegates to the static method of the same name,
 * which can also be called directly.
 */
package torsaria.flowcomponents.parking.psp.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import torsaria.flowcomponents.parking.psp.network.PSPStopRetrofitService;

import api.RetrofitProvider;

public final class PspParkingModule_Companion_PspParkingRetrofi2tFactory implements Factory<PSPStopRetrofitService> {
  private final Factory<api.RetrofitProvider> retrofitFactoryProvider;

  private PspParkingModule_Companion_PspParkingRetrofi2tFactory(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PSPStopRetrofitService get() {
    // Each call draws a RetrofitProvider again and reruns the module method.
    return pspParkingRetrofi2t(retrofitFactoryProvider.get());
  }

  public static PspParkingModule_Companion_PspParkingRetrofi2tFactory create(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    return new PspParkingModule_Companion_PspParkingRetrofi2tFactory(retrofitFactoryProvider);
  }

  public static PSPStopRetrofitService pspParkingRetrofi2t(api.RetrofitProvider retrofitFactory) {
    PSPStopRetrofitService service = PspParkingModule.Companion.pspParkingRetrofi2t(retrofitFactory);
    // The built service is passed to vc_2.a, and the same reference is then returned.
    vc_2.a(service);
    return service;
  }
}
