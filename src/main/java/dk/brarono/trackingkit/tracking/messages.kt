/*
 * Singleton Page under MessagesPage whose toString gives the name "messages".
 */
package dk.brarono.trackingkit.tracking

import app.action.MessagesPage
import app.action.Page

object `AnalyticsTracker$Screen$messages` : Page(MessagesPage.INSTANCE) {
    override fun toString(): String = "messages"
}
