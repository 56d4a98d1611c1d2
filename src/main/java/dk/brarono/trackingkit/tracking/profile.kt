/*
 * Wraps a ProfileAction as a NavRoute; equality compares the wrapped action.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.ProfileAction

data class `AnalyticsTracker$Event$profile`(val action: ProfileAction) : NavRoute() {
    override fun toString(): String = "profile(action=$action)"
}
