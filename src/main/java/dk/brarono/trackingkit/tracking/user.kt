/*
 * NavRoute carrying one UserAction; two instances are equal exactly when their actions are equal.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.UserAction

data class user(val action: UserAction) : NavRoute()
