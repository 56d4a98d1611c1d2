package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Screen view that carries the title of what it shows; equality follows the title.
 */
data class `AnalyticsTracker$Screen$stationOverview`(val title: String) : Page(FindPage.INSTANCE) {
    override fun toString(): String = "stationOverview(title=$title)"
}
