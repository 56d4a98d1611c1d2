/*
 * Wraps a Badge as a NavRoute, printed as pump(action=…).
 */
package dk.brarono.trackingkit.tracking

import app.action.Badge
import app.action.NavRoute

data class `AnalyticsTracker$Event$pump`(val action: Badge) : NavRoute() {
    override fun toString(): String = "pump(action=$action)"
}
