/*
 * Route carrying an OkCardAction; routes with equal actions are equal.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.OkCardAction

data class okCard(val action: OkCardAction): NavRoute()
