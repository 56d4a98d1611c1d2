/*
 * Contract for reading feature flags: two Flow methods stream one flag's enabled state or the
 * whole flag list, and a continuation-style call returns one flag's state once.
 */
package dk.brarono.sharedapplication.featureflags;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface FeatureFlagRepository {
    Flow<Boolean> featureFlagEnabledFlow(FeatureFlag featureFlag, boolean forceRefresh);

    Flow<List<FeatureFlag>> featureFlagsFlow(boolean forceRefresh);

    Object isFeatureFlagEnabled(FeatureFlag featureFlag, boolean forceRefresh, Continuation<? super Boolean> continuation);
}
