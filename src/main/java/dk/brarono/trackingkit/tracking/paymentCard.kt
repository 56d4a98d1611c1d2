/*
 * Wraps a NavProvider as a NavRoute; two instances are equal when their actions are.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavProvider
import app.action.NavRoute

data class `AnalyticsTracker$Event$paymentCard`(val action: NavProvider) : NavRoute() {
    override fun toString(): String = "paymentCard(action=$action)"
}
