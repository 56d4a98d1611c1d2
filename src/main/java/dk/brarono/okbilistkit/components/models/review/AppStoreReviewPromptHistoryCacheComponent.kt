/*
 * Keeps one AppStoreReviewPromptHistory both in memory and on disk under the single key from the
 * key provider, stored as a string from the serialization component. Reads check memory first,
 * then load from disk and deserialize, filling memory on success. Writes go through persist, which
 * serializes, stores on disk and only then updates memory. Construction starts an async step that
 * writes an empty history with zero launches when no readable one exists. Each mutator reads the
 * current history and persists a changed copy, writing nothing if that read fails.
 */
package dk.brarono.okbilistkit.components.models.review

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPromptHistoryCacheError.cacheEmptyStore
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPromptHistoryCacheError.deserializationErrorStore
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPromptHistoryCacheError.serializationErrorStore
import dk.brarono.okbilistkit.entities.review.AppStoreReviewPromptHistory
import dk.brarono.okbilistkit.entities.review.DateAndVersion
import app.logging2.Logger2 as Logger

@StabilityInferred(parameters = 0)
internal class AppStoreReviewPromptHistoryCacheComponent(
	private val cacheComponent: DiskPersistenceInterface,
	private val serializationComponent: SerializationComponentInterface,
	private val cacheKeyProviderStore: AppStoreReviewPromptHistoryCacheKeyProviderProtocol,
) : Component(), AppStoreReviewPromptHistoryCacheComponentProtocol {
	/**
	 * Null until a read or persist succeeds; while set, appReviewPromptHistory returns it without
	 * touching disk, and clearCache resets it to null.
	 */
	private var memoryCachedAppStoreReviewPromptHistory: AppStoreReviewPromptHistory? = null
	
	init {
		// The seeding is not awaited, so calls made right after construction may find no history
		// yet.
		async { initHistoryCache() }
	}
	
	// region Interface implementation
	override fun appReviewPromptHistory(): Promise<AppStoreReviewPromptHistory, AppStoreReviewPromptHistoryCacheError, Nothing> =
		promiseAsync {
			// Return the in-memory object if we have it
			memoryCachedAppStoreReviewPromptHistory?.let { return@promiseAsync success(it) }
			
			// Retrieve the object from the disk cache
			val storableString = cacheComponent.retrieveData(cacheKeyProviderStore.appStoreReviewPromptHistoryCacheKey())
				.waitForResult()
				.valueOrNull ?: return@promiseAsync error(cacheEmptyStore())
			
			// Unmarshall the object from the disk cache
			val appStoreReviewPromptHistory: AppStoreReviewPromptHistory =
				serializationComponent.deserialize(storableString, AppStoreReviewPromptHistory::class.java).waitForResult().valueOrNull
					?: return@promiseAsync error(deserializationErrorStore())
			
			// Store the object in memory
			memoryCachedAppStoreReviewPromptHistory = appStoreReviewPromptHistory
			
			// Return the object to the caller
			success(appStoreReviewPromptHistory)
		}
	
	/**
	 * For example, a stored count of 3 is persisted as 4; an empty or unreadable cache means
	 * nothing is written, and any persist error is ignored.
	 */
	override fun incrementAppLoadCount() {
		async {
			val history = appReviewPromptHistory().waitForResult().valueOrNull
			history?.let {
				persist(it.copy(appLaunchCount = it.appLaunchCount + 1))
			}
		}
	}
	
	/**
	 * The observation goes at the end of the list, after all earlier entries; if the read fails,
	 * the observation is dropped.
	 */
	override fun updatePromptHistory(observation: DateAndVersion) {
		async {
			val history = appReviewPromptHistory().waitForResult().valueOrNull
			history?.let {
				Logger.log("[AppStoreReviewComponent] [shouldShowPrompt] updating cache with new obs.")
				// A new mutable copy is built so the list inside the current history object is
				// left as it was.
				val newArray = it.history.toMutableList().apply { add(observation) }
				persist(it.copy(history = newArray))
			}
		}
	}
	// endregion
	
	private suspend fun clearCache(): Result<Unit, AppStoreReviewPromptHistoryCacheError> {
		// Remove the object
		cacheComponent.deleteData(cacheKeyProviderStore.appStoreReviewPromptHistoryCacheKey()).waitForResult()
		
		// Clear the memory cache
		memoryCachedAppStoreReviewPromptHistory = null
		
		// Return indicating that we've cleared our cache
		return success(Unit)
	}
	
	/**
	 * Any read error leads here, including data on disk that fails to deserialize, and that data
	 * is then replaced.
	 */
	private suspend fun initHistoryCache() {
		// See if we already have it in our cache
		val appPromptHistory = appReviewPromptHistory().waitForResult().valueOrNull
		if (appPromptHistory != null) return
		
		// We dont! - we need to create a new history object in our cache
		val newHistory = AppStoreReviewPromptHistory(appLaunchCount = 0, history = emptyList())
		// The result is ignored, so a failed write leaves the cache empty until a later persist
		// succeeds.
		persist(newHistory)
	}
	
	/**
	 * Memory is updated only after the disk write succeeds; a failed disk write is also reported
	 * as serializationErrorStore.
	 */
	private suspend fun persist(appStoreReviewPromptHistory: AppStoreReviewPromptHistory): Result<Unit, AppStoreReviewPromptHistoryCacheError> {
		// Serialize
		val storableString = serializationComponent.serialize(appStoreReviewPromptHistory).waitForResult().valueOrNull
			?: return error(serializationErrorStore())
		
		// Store
		cacheComponent.persist(storableString, cacheKeyProviderStore.appStoreReviewPromptHistoryCacheKey())
			.waitForResult().errorOrNull?.let { return error(serializationErrorStore()) }
		
		// Update in-memory cache
		memoryCachedAppStoreReviewPromptHistory = appStoreReviewPromptHistory
		
		return success(Unit)
	}
}
