/*
 * Route carrying a ChargingAction; two routes are equal when their actions are.
 */
package dk.brarono.trackingkit.tracking

import app.action.ChargingAction
import app.action.NavRoute

data class charging(val action: ChargingAction): NavRoute()
