package dk.brarono.okdevicekit.model.featureflag

import kotlinx.coroutines.flow.Flow

interface FeatureFlagComponentServiceProviderInterface {

    /**
     * Returns a Flow directly instead of a Promise, unlike the other providers here.
     */
    fun observeFeatureFlags(): Flow<*>
}
