/*
 * Data object Page on SettingsDestination.INSTANCE, sharing that argument with ChargingGuide.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

data object SelbeRixChargingPoints : Page(SettingsDestination.INSTANCE)
