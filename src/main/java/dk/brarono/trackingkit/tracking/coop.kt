/*
 * Route carrying a Command; data class equality and toString follow that command.
 */
package dk.brarono.trackingkit.tracking

import app.action.Command
import app.action.NavRoute

data class coop(val action: Command): NavRoute()
