/*
 * Wraps a Notice as a NavRoute; data-class equality compares the wrapped action.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Notice

data class `AnalyticsTracker$Event$paymentAuthorization`(val action: Notice) : NavRoute() {
    override fun toString(): String = "paymentAuthorization(action=$action)"
}
