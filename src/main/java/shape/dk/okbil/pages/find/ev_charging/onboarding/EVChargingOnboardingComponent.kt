/*
 * Shows the EV charging onboarding popover and records that it has been seen. shouldShowOnboarding
 * reads a cached boolean flag and, while that flag is true, opens the popover with its
 * description. showOnboarding builds the popover on the current activity and then caches false, so
 * later checks skip it.
 */
package shape.dk.okbil.pages.find.ev_charging.onboarding

import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVChargingFirstTimeFeatureCacheKeyProviderProtocol
import dialogs.ClickHandler
import kotlinx.serialization.builtins.serializer
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import app.bindings.AppContext
import app.common.ObserverKey
import app.ui.common.BaseActivity2

class EVChargingOnboardingComponent(
    cacheKey: EVChargingFirstTimeFeatureCacheKeyProviderProtocol,
) {

    val observerKey = ObserverKey()
    val firstTimeCache =
        OKCacheWithDefault(cacheKey.firstTimeEVChargingFeatureCacheKey(), true, Boolean.serializer(), true)

    /**
     * The automatic first-time path is the only one here that asks for the description.
     */
    fun shouldShowOnboarding() {
        if (firstTimeCache.readCache()) {
            showOnboarding(showDescription = true)
        }
    }

    fun showOnboarding(showDescription: Boolean = false) {
        val anyNavigationViewModel = AnyNavigationViewModel(ClickHandler).also {
            it.wrapHeight.set(true)
        }
        // A current activity must exist and be a BaseActivity2, or the !! or the cast throws.
        val v = AppContext.currentActivity.get()!! as BaseActivity2
        OKDaldaTraCreator(v).createDaldaTra(anyNavigationViewModel)
            .showPopover(EVChargingOnboardingViewModel(showDescription), true)
        // Runs after either entry point, so a manual open also stops the automatic one.
        firstTimeCache.cache(false)
    }
}
