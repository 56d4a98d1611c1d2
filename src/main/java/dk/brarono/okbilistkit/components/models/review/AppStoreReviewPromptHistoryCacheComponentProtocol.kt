package dk.brarono.okbilistkit.components.models.review

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.review.AppStoreReviewPromptHistory
import dk.brarono.okbilistkit.entities.review.DateAndVersion

/**
 * A component that persists data related to app rating.
 */
interface AppStoreReviewPromptHistoryCacheComponentProtocol {
	/**
	 * Retrieves a instance of the app prompt history from cache.
	 */
	fun appReviewPromptHistory(): Promise<AppStoreReviewPromptHistory, AppStoreReviewPromptHistoryCacheError, Nothing>
	
	/**
	 * Increases app launch count by one.
	 * If the object is cached it will load the previous values and update its launch count.
	 */
	fun incrementAppLoadCount()
	
	/**
	 * Stores app reviews received.
	 *
	 * @param observation An [DateAndVersion] object to be stored in the history array.
	 */
	fun updatePromptHistory(observation: DateAndVersion)
}
