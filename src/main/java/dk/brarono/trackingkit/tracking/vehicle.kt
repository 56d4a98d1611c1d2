/*
 * NavRoute carrying a VehicleAction; the generated equals, hashCode and copy all use that field.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.VehicleAction

data class vehicle(val action: VehicleAction) : NavRoute()
