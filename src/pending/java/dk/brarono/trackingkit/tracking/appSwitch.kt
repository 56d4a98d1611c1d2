package dk.brarono.trackingkit.tracking

import action.ChargingState
import app.action.NavRoute

/**
 * The property is named action but holds a ChargingState, and equality follows that state.
 */
data class appSwitch(val action: ChargingState): NavRoute()
