/*
 * Holds a feature flag state seeded from the cache when constructed and exposes it read-only. Each
 * call to onEnabledChanged is logged; a repeat of the last value is dropped, and otherwise a
 * DispatchSuspendLambda is launched on the given dispatcher.
 */
package telmenex

import app.adapters.DispatchSuspendLambda
import app.config4.AppSettings
import app.logging2.Logger2
import coroutinescope.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RennoFenSchedulingFeature(
    val debugSettings: AppSettings,
    val featureFlagComponent: FeatureFlagRepository,
    val cache: OKCacheWithDefault<RennoFenSchedulingFeatureFlag>,
    private val scope: CoroutineDispatcher
) {

    /**
     * Null until the first call, so the first value always passes the duplicate check.
     */
    var lastEnabled: Boolean? = null

    /**
     * Read from the cache once, at construction.
     */
    val featureFlagState = MutableStateFlow(cache.readCache())
    val featureFlagFlow = featureFlagState.asStateFlow()

    suspend fun onEnabledChanged(enabled: Boolean) {
        Logger2.instance.debug(message = "[RennoFenSchedulingFeature] $enabled")
        if (lastEnabled == enabled) {
            return
        }
        lastEnabled = enabled
        // Runs on the injected dispatcher rather than in the caller's context.
        CoroutineLauncher.runInContext(scope, DispatchSuspendLambda(this, null, 12))
    }
}
