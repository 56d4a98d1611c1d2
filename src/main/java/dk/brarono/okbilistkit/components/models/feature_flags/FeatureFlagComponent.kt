/*
 * Decides which feature flags are on by reading the flag names the device reports and, when asked,
 * intersecting them with the remote config list. Device values arrive as an untyped list and are
 * mapped to FeatureFlag entries, with non-string items skipped. The flow queries and the
 * suspending query all go through featureFlagsFlow, so the enable-all switch and the remote config
 * rule apply the same way to each.
 */
package dk.brarono.okbilistkit.components.models.feature_flags

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponentProtocol
import dk.brarono.okdevicekit.model.featureflag.FeatureFlagComponentServiceProviderInterface
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import dk.brarono.sharedapplication.featureflags.FeatureFlag as FeatureFlagLookup
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FeatureFlagComponent(
    private val featureFlagComponentServiceProvider: FeatureFlagComponentServiceProviderInterface,
    private val enableAllFeatureFlags: Boolean,
    private val remoteConfigFeatureAvailabilityComponent: RemoteConfigFeatureAvailabilityComponentProtocol
) : Component(), FeatureFlagRepository {

    // Unknown string values reported by the device are dropped
    private val deviceFeatureFlagsFlow = featureFlagComponentServiceProvider.observeFeatureFlags()
        .map { stringFeatures ->
            (stringFeatures as List<*>).mapNotNull {
                (it as? String)?.let(FeatureFlagLookup::fromStringValue)
            }
        }

    private val remoteConfigFeatureFlagsFlow =
        remoteConfigFeatureAvailabilityComponent.featureFlagsFlow

    override fun featureFlagEnabledFlow(
        featureFlag: FeatureFlag,
        checkRemoteConfig: Boolean
    ): Flow<Boolean?> {
        return featureFlagsFlow(checkRemoteConfig)
            .map { it.contains(featureFlag) }
    }

    override fun featureFlagsFlow(checkRemoteConfig: Boolean): Flow<List<FeatureFlag>> {
        // Overrides both sources: the result is a single emission listing every FeatureFlag value,
        // followed by completion.
        if (enableAllFeatureFlags) {
            return flowOf(FeatureFlag.values().toList())
        }

        // combine emits only after both flows have emitted once, then again on each later change
        // to either; for example, device [A, B] with remote [B, C] gives [B].
        return if (!checkRemoteConfig) {
            deviceFeatureFlagsFlow
        } else {
            // Only flags enabled both on the device and in remote config
            deviceFeatureFlagsFlow.combine(remoteConfigFeatureFlagsFlow) { device, remote ->
                device.filter(remote::contains)
            }
        }
    }

    /**
     * Reads only the first emitted list and suspends until it arrives; the result is false if the
     * flow completes without emitting.
     */
    override suspend fun isFeatureFlagEnabled(
        featureFlag: FeatureFlag,
        checkRemoteConfig: Boolean
    ): Boolean = featureFlagsFlow(checkRemoteConfig)
        .map { it.contains(featureFlag) }
        .firstOrNull() ?: false
}
