/*
 * Route carrying a SelectionOption; routes with equal options are equal.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.SelectionOption

data class homeCharging(val action: SelectionOption): NavRoute()
