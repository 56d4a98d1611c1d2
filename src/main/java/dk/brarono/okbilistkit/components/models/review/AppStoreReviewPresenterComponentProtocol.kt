/*
 * Declares an asynchronous foreground check and the call that shows the review prompt.
 */
package dk.brarono.okbilistkit.components.models.review

import dk.brarono.componentkit3.Promise

interface AppStoreReviewPresenterComponentProtocol {
    fun isAppForeground() : Promise<Boolean, Throwable, Any?>
    fun showPrompt()
}
