/*
 * Singleton Page built on FindPage.INSTANCE; its toString always returns washStarted.
 */
package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

object `AnalyticsTracker$Screen$washStarted` : Page(FindPage.INSTANCE) {
    override fun toString(): String = "washStarted"
}
