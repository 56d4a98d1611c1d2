/*
 * Produces an OkCacheDataStore of String from two inputs: a String cache key and an
 * OkCacheDataStoreFactory. get() resolves both providers and passes them to
 * OKBilistModule.Companion.provideCarPreferredPaymentMethodIdCache. The store is handed to vc_2.a
 * and then returned. Neither input nor the store is cached, so each get() repeats both lookups.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.cachekit.data_store.OkCacheDataStore;
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory;

public final class OKBilistModule_Companion_ProvideCarPreferredPaymentMethodIdCacheFactory implements Factory<OkCacheDataStore<String>> {
  /**
   * Supplies the raw cache key String. It is resolved anew on each get() and is not fixed at
   * construction.
   */
  private final Factory<String> cacheKeyProvider;

  private final Factory<OkCacheDataStoreFactory> factoryProvider;

  private OKBilistModule_Companion_ProvideCarPreferredPaymentMethodIdCacheFactory(
      Factory<String> cacheKeyProvider,
      Factory<OkCacheDataStoreFactory> factoryProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OkCacheDataStore<String> get() {
    // Java evaluates arguments left to right, so the key provider is queried before the
    // store-factory provider; if the key lookup throws, the factory provider is never called.
    return provideCarPreferredPaymentMethodIdCache(cacheKeyProvider.get(), factoryProvider.get());
  }

  public static OKBilistModule_Companion_ProvideCarPreferredPaymentMethodIdCacheFactory create(
      Factory<String> cacheKeyProvider,
      Factory<OkCacheDataStoreFactory> factoryProvider) {
    return new OKBilistModule_Companion_ProvideCarPreferredPaymentMethodIdCacheFactory(cacheKeyProvider, factoryProvider);
  }

  /**
   * Static path for callers that already hold a key and a factory; the store is returned after
   * vc_2.a as the same reference.
   */
  public static OkCacheDataStore<String> provideCarPreferredPaymentMethodIdCache(
      String cacheKey, OkCacheDataStoreFactory factory) {
    OkCacheDataStore<String> store = OKBilistModule.Companion.provideCarPreferredPaymentMethodIdCache(cacheKey, factory);
    vc_2.a(store);
    return store;
  }
}
