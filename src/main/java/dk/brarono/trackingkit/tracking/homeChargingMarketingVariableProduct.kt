/*
 * Singleton screen Page under FrontpagePage whose toString always gives the fixed name
 * "homeChargingMarketingVariableProduct".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingMarketingVariableProduct` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingMarketingVariableProduct"
}
