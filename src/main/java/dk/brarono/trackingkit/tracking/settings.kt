/*
 * Wraps a SettingsAction as a NavRoute; data-class equality and hashing follow the action.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.SettingsAction

data class `AnalyticsTracker$Event$settings`(val action: SettingsAction) : NavRoute() {
    override fun toString(): String = "settings(action=$action)"
}
