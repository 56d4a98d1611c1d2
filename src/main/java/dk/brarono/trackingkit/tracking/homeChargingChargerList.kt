/*
 * Singleton Page under FrontpagePage whose toString gives the fixed name
 * "homeChargingChargerList".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingChargerList` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingChargerList"
}
