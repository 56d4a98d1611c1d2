package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import action.SmartDirectionsAction

/**
 * SmartDirectionsAction comes from the action package, not from app.action like the others.
 */
data class `AnalyticsTracker$Event$jalvoRio`(val action: SmartDirectionsAction) : NavRoute() {
    override fun toString(): String = "jalvoRio(action=$action)"
}
