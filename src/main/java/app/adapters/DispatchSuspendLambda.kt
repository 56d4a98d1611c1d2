package app.adapters

import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import telmenex.RennoFenSchedulingFeature

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs on [target].
 */
class DispatchSuspendLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                // The home-charging scheduling flag follows the last value handed to
                // onEnabledChanged. It is cached, so the next start is seeded with it.
                val feature = target as RennoFenSchedulingFeature
                val flag =
                    if (feature.lastEnabled == true) RennoFenSchedulingFeatureFlag.enabled
                    else RennoFenSchedulingFeatureFlag.disabled
                feature.cache.cache(flag)
                feature.featureFlagState.value = flag
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
