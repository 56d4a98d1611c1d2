/*
 * Wraps a PaymentMethodPinAction in a NavRoute; equality, hashing and copying come from the data
 * class.
 */
package dk.brarono.trackingkit.tracking

import app.action.NavRoute
import app.action.PaymentMethodPinAction

data class `AnalyticsTracker$Event$paymentMethodPin`(val action: PaymentMethodPinAction) : NavRoute() {
    override fun toString(): String = "paymentMethodPin(action=$action)"
}
