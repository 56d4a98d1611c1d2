/*
 * Route holding a NavDestination2 as its source, compared by that value.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavDestination2
import app.action.NavRoute

data class checkoutSource(val source: NavDestination2): NavRoute()
