/*
 * Declares the single entry point that starts watching for successful washes.
 */
package dk.brarono.okbilistkit.components.models.review

interface AppStoreReviewComponentProtocol {
    fun startObserveWash()
}
