package app.bindings

import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Whether EV charging roaming and filtering is available: the `enableRoamingFiltering` feature
 * flag, followed from [featureFlags] on [scope] from construction on. Each new value is stored in
 * [valueCache] before [valueFlow] takes it, so that the next start begins from the last known value
 * until the flag has been fetched again; before any value is known it is off.
 */
class DebugFeatureFlags(
    val featureFlags: FeatureFlagRepository,
    val valueCache: OKCacheProtocol<Boolean>,
    scope: CoroutineScope,
) {
    val valueFlow: MutableStateFlow<Boolean> = MutableStateFlow(valueCache.readCacheOrNull() ?: false)

    init {
        scope.launch {
            featureFlags.featureFlagEnabledFlow(FeatureFlag.enableRoamingFiltering, false).collect { enabled ->
                valueCache.cache(enabled)
                valueFlow.value = enabled
            }
        }
    }

    val isRoamingAndFilteringEnabled: Boolean
        get() = valueFlow.value

    fun isEnabled(): Boolean = valueFlow.value

    fun isRoamingFeatureAvailable(): Boolean = valueFlow.value
}
