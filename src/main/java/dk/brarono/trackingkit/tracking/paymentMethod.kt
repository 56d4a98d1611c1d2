/*
 * Wraps a Session2 as a NavRoute; toString prints paymentMethod with the action's own text.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Session2

data class `AnalyticsTracker$Event$paymentMethod`(val action: Session2) : NavRoute() {
    override fun toString(): String = "paymentMethod(action=$action)"
}
