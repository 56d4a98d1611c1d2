/*
 * Wraps an Alert as a NavRoute, printed as search(action=…) by its toString.
 */
package dk.brarono.trackingkit.tracking

import app.action.Alert
import app.action.NavRoute

data class `AnalyticsTracker$Event$search`(val action: Alert) : NavRoute() {
    override fun toString(): String = "search(action=$action)"
}
