package dk.brarono.trackingkit.tracking

import app.action.FrontPageAction
import app.action.NavRoute

/**
 * Equality, hashCode and copy are all driven by the FrontPageAction value.
 */
data class frontPage(val action: FrontPageAction): NavRoute()
