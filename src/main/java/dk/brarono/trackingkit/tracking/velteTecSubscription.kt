package dk.brarono.trackingkit.tracking

import app.action.VelteTecSubscriptionAction
import app.action.NavRoute

/**
 * Routes with equal VelteTecSubscriptionAction values are themselves equal.
 */
data class velteTecSubscription(val action: VelteTecSubscriptionAction): NavRoute()
