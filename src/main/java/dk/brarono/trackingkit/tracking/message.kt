/*
 * Route carrying an Event value, compared and printed by that value.
 */
package dk.brarono.trackingkit.tracking

import app.action.Event
import app.action.NavRoute

data class message(val action: Event): NavRoute()
