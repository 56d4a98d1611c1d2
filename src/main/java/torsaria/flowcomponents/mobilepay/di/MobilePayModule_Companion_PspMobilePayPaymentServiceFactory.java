/*
 * Supplies a PSPMobilePayPaymentService for injection by asking MobilePayModule.Companion to build
 * one from a RetrofitProvider. get() takes a RetrofitProvider from the stored provider and
 * delegates to the static pspMobilePayPaymentService method, which callers may also use directly.
 */
package torsaria.flowcomponents.mobilepay.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService;

import api.RetrofitProvider;

public final class MobilePayModule_Companion_PspMobilePayPaymentServiceFactory implements Factory<PSPMobilePayPaymentService> {
  private final Factory<api.RetrofitProvider> retrofitFactoryProvider;

  private MobilePayModule_Companion_PspMobilePayPaymentServiceFactory(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public PSPMobilePayPaymentService get() {
    // Each call fetches a RetrofitProvider again and reruns the module method.
    return pspMobilePayPaymentService(retrofitFactoryProvider.get());
  }

  public static MobilePayModule_Companion_PspMobilePayPaymentServiceFactory create(
      Factory<api.RetrofitProvider> retrofitFactoryProvider) {
    return new MobilePayModule_Companion_PspMobilePayPaymentServiceFactory(retrofitFactoryProvider);
  }

  public static PSPMobilePayPaymentService pspMobilePayPaymentService(
      api.RetrofitProvider retrofitFactory) {
    PSPMobilePayPaymentService service = MobilePayModule.Companion.pspMobilePayPaymentService(retrofitFactory);
    // The built service is passed to vc_2.a, and the same reference is then returned.
    vc_2.a(service);
    return service;
  }
}
