/*
 * Singleton Page on SettingsDestination.INSTANCE, unlike addVehicle, which passes
 * FindPage.INSTANCE.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

object addCoop : Page(SettingsDestination.INSTANCE)
