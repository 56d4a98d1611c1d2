/*
 * Builds EVChargingOnboardingComponent instances from one dependency holder supplied through
 * create. Each get() fetches an EVChargingFirstTimeFeatureCacheKeyProviderProtocol and constructs
 * a new component through newInstance. Callers that already hold that value can use newInstance
 * directly.
 */
package shape.dk.okbil.pages.find.ev_charging.onboarding;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVChargingFirstTimeFeatureCacheKeyProviderProtocol;

public final class EVChargingOnboardingComponent_Factory implements e_2 {
  private final e_2 cacheKeyProvider;

  private EVChargingOnboardingComponent_Factory(e_2 cacheKeyProvider) {
    this.cacheKeyProvider = cacheKeyProvider;
  }

  @Override
  public EVChargingOnboardingComponent get() {
    // If the holder yields a value of another type, this cast throws ClassCastException.
    return newInstance((EVChargingFirstTimeFeatureCacheKeyProviderProtocol) cacheKeyProvider.get());
  }

  public static EVChargingOnboardingComponent_Factory create(e_2 cacheKeyProvider) {
    return new EVChargingOnboardingComponent_Factory(cacheKeyProvider);
  }

  public static EVChargingOnboardingComponent newInstance(
      EVChargingFirstTimeFeatureCacheKeyProviderProtocol cacheKeyProvider) {
    return new EVChargingOnboardingComponent(cacheKeyProvider);
  }
}
