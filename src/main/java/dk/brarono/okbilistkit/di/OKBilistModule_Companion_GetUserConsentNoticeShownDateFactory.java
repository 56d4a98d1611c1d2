/*
 * Supplies an OkCacheDataStore of Date values by handing a cache key string and an
 * OkCacheDataStoreFactory to OKBilistModule.Companion.getUserConsentNoticeShownDate. The two
 * providers are stored at creation and read only when get() runs. The static method does the same
 * build for callers that already hold both values, and get() itself routes through it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.data_store.OkCacheDataStore;
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory;

import java.util.Date;

public final class OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory implements e_2<OkCacheDataStore<Date>> {
  private final e_2<String> cacheKeyProvider;

  private final e_2<OkCacheDataStoreFactory> factoryProvider;

  /**
   * Private, so instances come only from create().
   */
  private OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory(
      e_2<String> cacheKeyProvider, e_2<OkCacheDataStoreFactory> factoryProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Reads the key provider before the factory provider, because Java evaluates arguments left to
   * right.
   */
  @Override
  public OkCacheDataStore<Date> get() {
    return getUserConsentNoticeShownDate(cacheKeyProvider.get(), factoryProvider.get());
  }

  public static OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory create(
      e_2<String> cacheKeyProvider, e_2<OkCacheDataStoreFactory> factoryProvider) {
    return new OKBilistModule_Companion_GetUserConsentNoticeShownDateFactory(cacheKeyProvider, factoryProvider);
  }

  public static OkCacheDataStore<Date> getUserConsentNoticeShownDate(String cacheKey,
      OkCacheDataStoreFactory factory) {
    OkCacheDataStore<Date> userConsentNoticeShownDate = OKBilistModule.Companion.getUserConsentNoticeShownDate(cacheKey, factory);
    // The store passes through vc_2.a, and the same reference is then returned unchanged.
    vc_2.a(userConsentNoticeShownDate);
    return userConsentNoticeShownDate;
  }
}
