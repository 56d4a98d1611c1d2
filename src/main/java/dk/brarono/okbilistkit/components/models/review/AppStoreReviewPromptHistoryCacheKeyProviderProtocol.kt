/*
 * Supplies the disk key used to store the review prompt history.
 */
package dk.brarono.okbilistkit.components.models.review

interface AppStoreReviewPromptHistoryCacheKeyProviderProtocol {
    fun appStoreReviewPromptHistoryCacheKey(): String
}
