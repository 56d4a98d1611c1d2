/*
 * NavRoute wrapping a Promotion as its action; equality and hashing follow the wrapped value.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.Promotion

data class wash(val action: Promotion) : NavRoute()
