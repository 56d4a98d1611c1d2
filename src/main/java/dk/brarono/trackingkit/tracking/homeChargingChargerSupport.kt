/*
 * Singleton screen Page under FrontpagePage whose toString gives the fixed name
 * "homeChargingChargerSupport".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingChargerSupport` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingChargerSupport"
}
