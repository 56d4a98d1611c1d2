package dk.brarono.sharedapplication.featureflags;

import kotlin.coroutines.Continuation;

import statecontainers.Flow2;

/**
 * isFeatureFlagEnabled is a Kotlin suspend function, and its result is delivered through the
 * Continuation.
 */
public interface FeatureFlagRepository {
    Flow2 featureFlagEnabledFlow(FeatureFlag featureFlag, boolean forceRefresh);

    Flow2 featureFlagsFlow(boolean forceRefresh);

    Object isFeatureFlagEnabled(FeatureFlag featureFlag, boolean forceRefresh, Continuation continuation);
}
