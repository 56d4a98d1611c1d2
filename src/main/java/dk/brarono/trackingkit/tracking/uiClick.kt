/*
 * Wraps a Feature2 as a NavRoute; equality and toString follow the action.
 */
package dk.brarono.trackingkit.tracking

import app.action.Feature2
import app.action.NavRoute

data class `AnalyticsTracker$Event$uiClick`(val action: Feature2) : NavRoute() {
    override fun toString(): String = "uiClick(action=$action)"
}
