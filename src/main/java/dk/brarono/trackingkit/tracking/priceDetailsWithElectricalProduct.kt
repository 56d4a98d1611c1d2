/*
 * Singleton screen Page under FrontpagePage whose toString gives the fixed name
 * "priceDetailsWithElectricalProduct".
 */
package dk.brarono.trackingkit.tracking

import app.action.FrontpagePage
import app.action.Page

object `AnalyticsTracker$Screen$priceDetailsWithElectricalProduct` : Page(FrontpagePage.INSTANCE) {
    override fun toString(): String = "priceDetailsWithElectricalProduct"
}
