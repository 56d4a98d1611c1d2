/*
 * Wraps a Sensor2 as a NavRoute; equal when the wrapped actions are equal.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Sensor2

data class `AnalyticsTracker$Event$receipt`(val action: Sensor2) : NavRoute() {
    override fun toString(): String = "receipt(action=$action)"
}
