package dk.brarono.trackingkit.tracking

import app.action.JalvoRioAction
import app.action.NavRoute

/**
 * Carries the route-planning action (JalvoRioAction, e.g. JalvoRioStart).
 */
data class `AnalyticsTracker$Event$jalvoRio`(val action: JalvoRioAction) : NavRoute() {
    override fun toString(): String = "jalvoRio(action=$action)"
}
