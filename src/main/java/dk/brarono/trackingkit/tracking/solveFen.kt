/*
 * Singleton Page on SettingsDestination.INSTANCE, the same argument addCoop passes.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

object solveFen : Page(SettingsDestination.INSTANCE)
