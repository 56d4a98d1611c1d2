/*
 * Singleton screen Page under FrontpagePage whose toString gives the fixed name
 * "homeChargingGraphDetails".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingGraphDetails` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingGraphDetails"
}
