/*
 * Declares the policy check that turns a prompt history and a foreground flag into an asynchronous
 * yes-or-no answer.
 */
package dk.brarono.okbilistkit.components.models.review

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.review.AppStoreReviewPromptHistory

interface AppStoreReviewPolicyComponentProtocol {
    fun shouldShowPromt(history: AppStoreReviewPromptHistory, foreground : Boolean) : Promise<Boolean, Throwable, Any?>
}
