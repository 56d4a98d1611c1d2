/*
 * Wraps a PhoneAction as a NavRoute, printed as phone(action=…).
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.PhoneAction

data class `AnalyticsTracker$Event$phone`(val action: PhoneAction) : NavRoute() {
    override fun toString(): String = "phone(action=$action)"
}
