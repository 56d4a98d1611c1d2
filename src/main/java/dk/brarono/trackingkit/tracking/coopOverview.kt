/*
 * Singleton Page under SettingsDestination whose toString gives the fixed name "coopOverview".
 */
package dk.brarono.trackingkit.tracking

import app.action.SettingsDestination
import app.action.Page

object `AnalyticsTracker$Screen$coopOverview` : Page(SettingsDestination.INSTANCE) {
    override fun toString(): String = "coopOverview"
}
