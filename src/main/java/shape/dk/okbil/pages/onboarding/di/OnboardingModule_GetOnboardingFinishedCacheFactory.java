/*
 * Supplies the OKCacheProtocol of OnboardingSettings by asking OnboardingModule.INSTANCE for the
 * cache that matches a String key. get() reads the key from its source on each call and delegates
 * to the static method.
 */
package shape.dk.okbil.pages.onboarding.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;

import shape.dk.okbil.pages.onboarding.OnboardingSettings;

public final class OnboardingModule_GetOnboardingFinishedCacheFactory implements e_2<OKCacheProtocol<OnboardingSettings>> {
  private final e_2<String> cacheKeyProvider;

  private OnboardingModule_GetOnboardingFinishedCacheFactory(e_2<String> cacheKeyProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public OKCacheProtocol<OnboardingSettings> get() {
    return getOnboardingFinishedCache(cacheKeyProvider.get());
  }

  public static OnboardingModule_GetOnboardingFinishedCacheFactory create(
      e_2<String> cacheKeyProvider) {
    return new OnboardingModule_GetOnboardingFinishedCacheFactory(cacheKeyProvider);
  }

  /**
   * The cache returned by the module is passed to vc_2.a and then returned as the same reference.
   */
  public static OKCacheProtocol<OnboardingSettings> getOnboardingFinishedCache(String cacheKey) {
    OKCacheProtocol<OnboardingSettings> onboardingFinishedCache = OnboardingModule.INSTANCE.getOnboardingFinishedCache(cacheKey);
    vc_2.a(onboardingFinishedCache);
    return onboardingFinishedCache;
  }
}
