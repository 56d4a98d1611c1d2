/*
 * Decides whether the review prompt may be shown. shouldShowPromt wraps evaluatePolicy in a
 * Promise that is filled from an async block. evaluatePolicy returns true only when the app is in
 * the foreground, appLaunchCount is at least 5, no history entry has a versionCode equal to
 * hb_2.d, and no history entry is dated within three months before the calendar provider's time.
 * It returns false in every other case.
 */
package dk.brarono.okbilistkit.components.models.review

import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.review.AppStoreReviewPromptHistory
import java.util.Calendar

class AppStoreReviewPolicyComponent(
    val calendarProvider: CalendarProviderProtocol
) : Component(), AppStoreReviewPolicyComponentProtocol {

    override fun shouldShowPromt(
        history: AppStoreReviewPromptHistory,
        foreground: Boolean
    ): Promise<Boolean, Throwable, Any?> {
        // The result is supplied from the async block, not here, so callers must wait on the
        // promise.
        val promise = Promise<Boolean, Throwable, Any?>()
        async {
            promise.returnValue(evaluatePolicy(history, foreground))
        }
        return promise
    }

    internal fun evaluatePolicy(history: AppStoreReviewPromptHistory, foreground: Boolean) : Boolean {
        Logger2.AutoStartLogger.verbose("[AppStoreReviewPolicyComponent] [evaluatePolicy] foreground: $foreground")

        // First
        if (foreground) {
            Logger2.AutoStartLogger.verbose("[AppStoreReviewPolicyComponent] [evaluatePolicy] launchCount: ${history.appLaunchCount}")

            // Second
            if (history.appLaunchCount >= 5) { // app launched 5+ times

                val allHistoryFromThisVersion = history.history.filter { it.versionCode == hb_2.d }
                Logger2.AutoStartLogger.verbose("[AppStoreReviewPolicyComponent] [evaluatePolicy] currentversion in hist: ${allHistoryFromThisVersion.count()}")

                // Third: This version has not shown the app store prompt
                if (!history.history.any { it.versionCode == hb_2.d }) {

                    // Fourth
                    val lastQuarterCal = calendarProvider.calendar.apply {
                        // Moves the calendar back three months, so a calendar at 15 June gives a
                        // threshold of 15 March.
                        this.add(Calendar.MONTH, -3)
                    }
                    val threshold = lastQuarterCal.time

                    // Fifth
                    val countThisQuarter = history.history.filter { it.date > threshold }.size
                    Logger2.AutoStartLogger.verbose("[AppStoreReviewPolicyComponent] [evaluatePolicy] count $countThisQuarter > $threshold")

                    // The comparison is strict, so an entry dated exactly at the threshold does
                    // not block the prompt.
                    if (history.history.filter { it.date > threshold }.isEmpty()) {
                        Logger2.AutoStartLogger.debug("[AppStoreReviewPolicyComponent] [evaluatePolicy] policy requirements met!")
                        return true
                    }
                }
            }
        }

        // Any failed check falls through to here, including a background app or a launch count
        // below 5.
        return false
    }
}
