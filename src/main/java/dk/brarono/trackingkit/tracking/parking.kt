/*
 * Wraps a ChargeAction as a NavRoute; equality and printed form follow the action.
 */
package dk.brarono.trackingkit.tracking

import app.action.ChargeAction
import app.action.NavRoute

data class `AnalyticsTracker$Event$parking`(val action: ChargeAction) : NavRoute() {
    override fun toString(): String = "parking(action=$action)"
}
