/*
 * The three failure cases of the prompt history cache: nothing stored, a failed serialize or
 * store, or stored data that failed to deserialize.
 */
package dk.brarono.okbilistkit.components.models.review

import androidx.compose.runtime.internal.StabilityInferred

sealed class AppStoreReviewPromptHistoryCacheError : Exception() {
	@StabilityInferred(parameters = 0)
	class cacheEmptyStore : AppStoreReviewPromptHistoryCacheError()
	
	@StabilityInferred(parameters = 0)
	class serializationErrorStore : AppStoreReviewPromptHistoryCacheError()
	
	@StabilityInferred(parameters = 0)
	class deserializationErrorStore : AppStoreReviewPromptHistoryCacheError()
}
