/*
 * Data object Page on SettingsDestination.INSTANCE; its generated toString returns its plain name.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

data object ChargingGuide : Page(SettingsDestination.INSTANCE)
