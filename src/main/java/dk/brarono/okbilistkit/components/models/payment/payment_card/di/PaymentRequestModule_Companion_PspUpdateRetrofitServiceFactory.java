/*
 * Supplies a PSPUpdateRetrofitService. get() reads a RetrofitProvider from the stored e_2 provider
 * and hands it to the static pspUpdateRetrofitService, which asks PaymentRequestModule.Companion
 * to build the service and passes the result through vc_2.a before returning it. The private
 * constructor leaves create as the only way to obtain a factory.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRetrofitService;

import api.RetrofitProvider;

public final class PaymentRequestModule_Companion_PspUpdateRetrofitServiceFactory implements e_2 {
  private final e_2 retrofitFactoryProvider;

  private PaymentRequestModule_Companion_PspUpdateRetrofitServiceFactory(
      e_2 retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  public static PaymentRequestModule_Companion_PspUpdateRetrofitServiceFactory create(
      e_2 retrofitFactoryProvider) {
    return new PaymentRequestModule_Companion_PspUpdateRetrofitServiceFactory(retrofitFactoryProvider);
  }

  public static PSPUpdateRetrofitService pspUpdateRetrofitService(RetrofitProvider retrofitFactory) {
    PSPUpdateRetrofitService service = PaymentRequestModule.Companion.pspUpdateRetrofitService(retrofitFactory);
    vc_2.a(service);
    return service;
  }

  @Override
  public PSPUpdateRetrofitService get() {
    // The RetrofitProvider is fetched anew on each call rather than held by the factory.
    return pspUpdateRetrofitService((RetrofitProvider) retrofitFactoryProvider.get());
  }
}
