/*
 * Wraps a NavDestination2, held as pageLevel, as a NavRoute printed as tabChanged(pageLevel=…).
 */
package dk.brarono.trackingkit.tracking

import app.action.NavDestination2
import app.action.NavRoute

data class `AnalyticsTracker$Event$tabChanged`(val pageLevel: NavDestination2) : NavRoute() {
    override fun toString(): String = "tabChanged(pageLevel=$pageLevel)"
}
