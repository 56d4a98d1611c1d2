package dk.brarono.trackingkit.tracking

import app.action.ChargingState
import app.action.NavRoute
import app.action.Page

/**
 * The property is named action but holds a ChargingState, and equality follows that state.
 */
data class appSwitch(val action: ChargingState): NavRoute()

/**
 * Screen of the switch to the app store; only configured with NavRoute.root passed to Page.
 */
object `AnalyticsTracker$Screen$appSwitch` : Page(NavRoute.root)
