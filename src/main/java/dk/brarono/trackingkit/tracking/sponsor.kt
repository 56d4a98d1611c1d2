/*
 * Wraps a SponsorAction as a NavRoute, printed as sponsor(action=…).
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.SponsorAction

data class `AnalyticsTracker$Event$sponsor`(val action: SponsorAction) : NavRoute() {
    override fun toString(): String = "sponsor(action=$action)"
}
