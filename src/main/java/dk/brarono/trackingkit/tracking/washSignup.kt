/*
 * NavRoute wrapping a Lane as its action; the generated equals compares routes by it.
 */
package dk.brarono.trackingkit.tracking

import app.action.Lane
import app.action.NavRoute

data class washSignup(val action: Lane) : NavRoute()
