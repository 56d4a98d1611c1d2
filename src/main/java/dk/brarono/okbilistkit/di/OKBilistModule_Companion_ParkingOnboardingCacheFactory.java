/*
 * Builds a ParkingOnboardingCache from a CacheKeyProviderInterface. get() fetches the key provider
 * from the stored Factory and passes it to OKBilistModule.Companion.parkingOnboardingCache. The
 * returned cache goes through vc_2.a before being returned. The factory keeps no cache instance of
 * its own, so repeated get() calls reach the companion again each time.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.CacheKeyProviderInterface;
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingCache;

public final class OKBilistModule_Companion_ParkingOnboardingCacheFactory implements Factory<ParkingOnboardingCache> {
  private final Factory<CacheKeyProviderInterface> cacheKeyProvider;

  private OKBilistModule_Companion_ParkingOnboardingCacheFactory(
      Factory<CacheKeyProviderInterface> cacheKeyProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public ParkingOnboardingCache get() {
    return parkingOnboardingCache(cacheKeyProvider.get());
  }

  public static OKBilistModule_Companion_ParkingOnboardingCacheFactory create(
      Factory<CacheKeyProviderInterface> cacheKeyProvider) {
    return new OKBilistModule_Companion_ParkingOnboardingCacheFactory(cacheKeyProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a
   * CacheKeyProviderInterface.
   */
  public static ParkingOnboardingCache parkingOnboardingCache(
      CacheKeyProviderInterface cacheKeyProvider) {
    ParkingOnboardingCache cache = OKBilistModule.Companion.parkingOnboardingCache(cacheKeyProvider);
    vc_2.a(cache);
    return cache;
  }
}
