/*
 * NavRoute wrapping one Route2; the generated equals compares routes by that wrapped action.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Route2

data class jalveRex(val action: Route2) : NavRoute()
