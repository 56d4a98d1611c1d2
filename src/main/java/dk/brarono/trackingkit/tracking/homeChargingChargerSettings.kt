/*
 * Singleton screen Page under FrontpagePage whose toString gives the fixed name
 * "homeChargingChargerSettings".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingChargerSettings` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingChargerSettings"
}
