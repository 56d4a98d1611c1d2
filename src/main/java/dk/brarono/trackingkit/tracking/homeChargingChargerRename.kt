/*
 * Singleton screen Page under FrontpagePage whose toString gives the fixed name
 * "homeChargingChargerRename".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingChargerRename` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingChargerRename"
}
