/*
 * Adapts NetworkModule.Companion.defaultOkWrapper to Dagger's Factory interface. get() takes a
 * RetrofitProvider from the held provider and builds the OkWrapper through the module. It then
 * passes the wrapper to vc_2.a and returns that same reference.
 */
package dk.brarono.okbilistkit.network.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.network.OkWrapper;

import api.RetrofitProvider;

public final class NetworkModule_Companion_DefaultOkWrapperFactory implements Factory<OkWrapper> {
  private final Factory<RetrofitProvider> retrofitFactoryProvider;

  private NetworkModule_Companion_DefaultOkWrapperFactory(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public OkWrapper get() {
    return defaultOkWrapper(retrofitFactoryProvider.get());
  }

  public static NetworkModule_Companion_DefaultOkWrapperFactory create(
      Factory<RetrofitProvider> retrofitFactoryProvider) {
    return new NetworkModule_Companion_DefaultOkWrapperFactory(retrofitFactoryProvider);
  }

  /**
   * Static, so an OkWrapper can be built from a ready RetrofitProvider without a factory instance.
   * Each call invokes the module method again.
   */
  public static OkWrapper defaultOkWrapper(RetrofitProvider retrofitFactory) {
    OkWrapper wrapper = NetworkModule.Companion.defaultOkWrapper(retrofitFactory);
    vc_2.a(wrapper);
    return wrapper;
  }
}
