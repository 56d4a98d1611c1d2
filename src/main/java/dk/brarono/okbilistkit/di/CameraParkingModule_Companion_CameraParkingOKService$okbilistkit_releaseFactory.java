/*
 * Supplies an LPRParkingAPIService. get() obtains a RetrofitProvider from the stored provider, and
 * the static method asks CameraParkingModule.Companion to build the service from it. The result
 * goes through vc_2.a and is returned unchanged. The static method can be called directly when a
 * RetrofitProvider is already available.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.LPRParkingAPIService;

import api.RetrofitProvider;

public final class CameraParkingModule_Companion_CameraParkingOKService$okbilistkit_releaseFactory implements e_2 {
  private final e_2 retrofitFactoryProvider;

  private CameraParkingModule_Companion_CameraParkingOKService$okbilistkit_releaseFactory(
      e_2 retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public LPRParkingAPIService get() {
    // The cast to RetrofitProvider throws ClassCastException if the provider yields another type.
    return cameraParkingOKService$okbilistkit_release((RetrofitProvider) retrofitFactoryProvider.get());
  }

  public static CameraParkingModule_Companion_CameraParkingOKService$okbilistkit_releaseFactory create(
      e_2 retrofitFactoryProvider) {
    return new CameraParkingModule_Companion_CameraParkingOKService$okbilistkit_releaseFactory(retrofitFactoryProvider);
  }

  public static LPRParkingAPIService cameraParkingOKService$okbilistkit_release(
      RetrofitProvider retrofitFactory) {
    LPRParkingAPIService apiService = CameraParkingModule.Companion.cameraParkingOKService$okbilistkit_release(retrofitFactory);
    // The same reference the module returned is passed on to the caller after this call.
    vc_2.a(apiService);
    return apiService;
  }
}
