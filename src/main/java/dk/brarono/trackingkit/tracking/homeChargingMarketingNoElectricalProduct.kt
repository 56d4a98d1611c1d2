/*
 * Singleton screen Page under FrontpagePage whose toString always gives the fixed name
 * "homeChargingMarketingNoElectricalProduct".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingMarketingNoElectricalProduct` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingMarketingNoElectricalProduct"
}
