/*
 * Supplies a CameraParkingCreateOrUpdateAPIService built from a RetrofitProvider. get() takes the
 * RetrofitProvider from the stored provider and passes it to the static method. That method asks
 * CameraParkingModule.Companion for the service and runs it through vc_2.a before returning it.
 * create() is the only way to build the factory, because the constructor is private.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService;

import api.RetrofitProvider;

public final class CameraParkingModule_Companion_CameraParkingGetOrCreateAPIService$okbilistkit_releaseFactory implements e_2 {
  private final e_2 retrofitFactoryProvider;

  private CameraParkingModule_Companion_CameraParkingGetOrCreateAPIService$okbilistkit_releaseFactory(
      e_2 retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public CameraParkingCreateOrUpdateAPIService get() {
    // The stored provider is queried on every get(), so each call makes a fresh request to the
    // module method.
    return cameraParkingGetOrCreateAPIService$okbilistkit_release((RetrofitProvider) retrofitFactoryProvider.get());
  }

  public static CameraParkingModule_Companion_CameraParkingGetOrCreateAPIService$okbilistkit_releaseFactory create(
      e_2 retrofitFactoryProvider) {
    return new CameraParkingModule_Companion_CameraParkingGetOrCreateAPIService$okbilistkit_releaseFactory(retrofitFactoryProvider);
  }

  public static CameraParkingCreateOrUpdateAPIService cameraParkingGetOrCreateAPIService$okbilistkit_release(
      RetrofitProvider retrofitFactory) {
    CameraParkingCreateOrUpdateAPIService apiService = CameraParkingModule.Companion.cameraParkingGetOrCreateAPIService$okbilistkit_release(retrofitFactory);
    // The returned object is the same reference the module produced. It has only passed through
    // vc_2.a on the way out.
    vc_2.a(apiService);
    return apiService;
  }
}
