/*
 * Single shared Page instance constructed with SettingsDestination.INSTANCE as its argument.
 */
package dk.brarono.trackingkit.tracking

import app.action.Page
import app.action.SettingsDestination

object AndroidAutoSettings : Page(SettingsDestination.INSTANCE)
