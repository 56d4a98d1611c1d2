package dk.brarono.trackingkit.tracking

import app.action.FindPage
import app.action.Page

/**
 * Uses FindPage.INSTANCE rather than SettingsDestination, unlike addCoop and solveFen.
 */
object addVehicle : Page(FindPage.INSTANCE)
