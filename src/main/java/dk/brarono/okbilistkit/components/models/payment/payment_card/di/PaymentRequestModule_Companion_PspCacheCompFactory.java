/*
 * Supplies a PSPPaymentCacheProvider on request. get() reads an OkCacheDataStoreFactory and a
 * PspCacheKeyProvider from the two stored e_2 providers and passes them to the static
 * pspCacheComp, which delegates construction to PaymentRequestModule.Companion. Instances come
 * only from create, because the constructor is private.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentCacheProvider;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PspCacheKeyProvider;

public final class PaymentRequestModule_Companion_PspCacheCompFactory implements e_2 {
  private final e_2 cacheFactoryProvider;

  private final e_2 keyProvider;

  private PaymentRequestModule_Companion_PspCacheCompFactory(e_2 cacheFactoryProvider,
      e_2 keyProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.keyProvider = keyProvider;
  }

  public static PaymentRequestModule_Companion_PspCacheCompFactory create(
      e_2 cacheFactoryProvider,
      e_2 keyProvider) {
    return new PaymentRequestModule_Companion_PspCacheCompFactory(cacheFactoryProvider, keyProvider);
  }

  public static PSPPaymentCacheProvider pspCacheComp(OkCacheDataStoreFactory cacheFactory,
      PspCacheKeyProvider keyProvider) {
    PSPPaymentCacheProvider cacheProvider = PaymentRequestModule.Companion.pspCacheComp(cacheFactory, keyProvider);
    // The module's result goes through vc_2.a before it is returned, so the static path and get()
    // both include this step.
    vc_2.a(cacheProvider);
    return cacheProvider;
  }

  @Override
  public PSPPaymentCacheProvider get() {
    // Both providers are queried on every call, cache factory first. A provider that yields
    // another type fails at the cast.
    return pspCacheComp((OkCacheDataStoreFactory) cacheFactoryProvider.get(), (PspCacheKeyProvider) keyProvider.get());
  }
}
