package dk.brarono.trackingkit.tracking

import app.action.MessagesPage
import app.action.Page

/**
 * Screen view that carries the title of what it shows; equality follows the title.
 */
data class `AnalyticsTracker$Screen$messageDetail`(val title: String) : Page(MessagesPage.INSTANCE) {
    override fun toString(): String = "messageDetail(title=$title)"
}
