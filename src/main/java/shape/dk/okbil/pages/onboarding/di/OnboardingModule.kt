/*
 * Builds the onboarding settings cache under an injected key, with OnboardingSettings(false) as
 * its default value.
 */
package shape.dk.okbil.pages.onboarding.di

import dk.brarono.cachekit.CacheOnboardingSettings
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.cachekit.OKCacheWithDefault
import shape.dk.okbil.pages.onboarding.OnboardingSettings

object OnboardingModule {

    fun getOnboardingFinishedCache(@CacheOnboardingSettings cacheKey: String): OKCacheProtocol<OnboardingSettings> =
        OKCacheWithDefault(
            cacheKey, true, OnboardingSettings.serializer(), OnboardingSettings(false)
        )
}
