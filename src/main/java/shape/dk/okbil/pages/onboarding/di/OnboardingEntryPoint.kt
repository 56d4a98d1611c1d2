/*
 * Exposes the onboarding settings cache through a Hilt entry point, for code that cannot have it
 * injected.
 */
package shape.dk.okbil.pages.onboarding.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dk.brarono.cachekit.OKCacheProtocol
import shape.dk.okbil.pages.onboarding.OnboardingSettings

interface OnboardingEntryPoint {
    fun getOnboardingCache(): OKCacheProtocol<OnboardingSettings>

    companion object {
        // Resolved on first companion access, so AppContext must already be set by then.
        val entry: OnboardingEntryPoint = EntryPointAccessors.fromApplication(AppContext.get(), OnboardingEntryPoint::class.java)
            as OnboardingEntryPoint
    }
}
