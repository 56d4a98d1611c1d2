package dk.brarono.okdevicekit.model.featureflag

import kotlinx.coroutines.flow.Flow as j

interface FeatureFlagComponentServiceProviderInterface {

    /**
     * Returns a j directly instead of a Promise, unlike the other providers here.
     */
    fun observeFeatureFlags(): j<*>
}
