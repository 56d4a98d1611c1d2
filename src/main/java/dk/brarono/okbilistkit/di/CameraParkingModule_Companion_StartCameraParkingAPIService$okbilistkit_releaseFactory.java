/*
 * Supplies a CameraParkingStartAPIService. get() pulls a RetrofitProvider from the stored provider
 * and calls the static method. That method obtains the service from CameraParkingModule.Companion,
 * passes it to vc_2.a and returns it. The factory is built only through create(), since its
 * constructor is private.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.CameraParkingStartAPIService;

import api.RetrofitProvider;

public final class CameraParkingModule_Companion_StartCameraParkingAPIService$okbilistkit_releaseFactory implements e_2 {
  private final e_2 retrofitFactoryProvider;

  private CameraParkingModule_Companion_StartCameraParkingAPIService$okbilistkit_releaseFactory(
      e_2 retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public CameraParkingStartAPIService get() {
    // No result is kept between calls: each get() reads the provider and asks the module again.
    return startCameraParkingAPIService$okbilistkit_release((RetrofitProvider) retrofitFactoryProvider.get());
  }

  public static CameraParkingModule_Companion_StartCameraParkingAPIService$okbilistkit_releaseFactory create(
      e_2 retrofitFactoryProvider) {
    return new CameraParkingModule_Companion_StartCameraParkingAPIService$okbilistkit_releaseFactory(retrofitFactoryProvider);
  }

  public static CameraParkingStartAPIService startCameraParkingAPIService$okbilistkit_release(
      RetrofitProvider retrofitFactory) {
    CameraParkingStartAPIService apiService = CameraParkingModule.Companion.startCameraParkingAPIService$okbilistkit_release(retrofitFactory);
    // vc_2.a receives the service before it is handed back. The reference returned is the module's
    // own object.
    vc_2.a(apiService);
    return apiService;
  }
}
