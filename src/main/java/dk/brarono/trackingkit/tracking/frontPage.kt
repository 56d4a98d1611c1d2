/*
 * Route wrapping a FrontPageAction; its text form reads frontPage, not the backtick-quoted class
 * name.
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontPageAction
import app.action.NavRoute

data class `AnalyticsTracker$Event$frontPage`(val action: FrontPageAction) : NavRoute() {
    override fun toString(): String = "frontPage(action=$action)"
}
