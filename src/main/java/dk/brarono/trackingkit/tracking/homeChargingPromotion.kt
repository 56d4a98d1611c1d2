/*
 * Singleton Page under FrontpagePage whose toString gives the fixed name "homeChargingPromotion".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$homeChargingPromotion` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "homeChargingPromotion"
}
