/*
 * Route carrying a Tracker value; equality, hashing and text form follow it.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Tracker

data class dismissed(val action: Tracker): NavRoute()
