/*
 * Contract for checking one feature flag directly or observing the list of currently enabled
 * flags.
 */
package dk.brarono.okbilistkit.components.models.remote_config

import dk.brarono.sharedapplication.featureflags.FeatureFlag
import kotlinx.coroutines.flow.Flow

interface RemoteConfigFeatureAvailabilityComponentProtocol {
    fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean
    val featureFlagsFlow: Flow<List<FeatureFlag>>
}
