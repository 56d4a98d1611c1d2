/*
 * Singleton Page under AssistancePage whose toString gives the name "guides".
 */
package dk.brarono.trackingkit.tracking

import app.action.AssistancePage
import app.action.Page

object `AnalyticsTracker$Screen$guides` : Page(AssistancePage.INSTANCE) {
    override fun toString(): String = "guides"
}
