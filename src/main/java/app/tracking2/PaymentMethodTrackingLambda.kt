/*
 * Is a suspend function object that receives the mapped ErrorMessage for a failed start and sends
 * one analytics event. The index chooses the event category and the event class. Each branch maps
 * the stored payment method type to a label and pairs it with the error's message; only the event
 * class and the category change between branches.
 */
package app.tracking2

import app.action.EventDispatcher
import app.action.OpenFailure
import app.action.StartFailure
import app.action.StartFailure2
import app.action.StartFailureEvent
import app.errors.ErrorMessage
import app.payment.labels.fromPaymentMethodType
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import torsaria.flowcomponents.station.pump.PaymentMethodType

// Tracks a failed transaction start: 0 = charging, 1 = parking, 2 = pump, otherwise wash.
class PaymentMethodTrackingLambda(private val index: Int, private val paymentMethodType: PaymentMethodType) : suspend (ErrorMessage) -> Unit {

    override suspend fun invoke(
        param: ErrorMessage
    ) {
        // Example: EVChargingTracker passes 0 and ParkingTracker passes 1. Any value other than 0,
        // 1 or 2, including negative ones, falls to the wash branch.
        when (index) {
            0 -> {
                val paymentMethod = EventDispatcher.fromPaymentMethodType(type = paymentMethodType)
                EventDispatcher.sendEvent(AnalyticsTracker.Event.charging(StartFailure(errorMessage = param.message, paymentMethod = paymentMethod)))
            }

            1 -> {
                val paymentMethod = EventDispatcher.fromPaymentMethodType(type = paymentMethodType)
                EventDispatcher.sendEvent(AnalyticsTracker.Event.parking(StartFailure2(errorMessage = param.message, paymentMethod = paymentMethod)))
            }

            2 -> {
                val paymentMethod = EventDispatcher.fromPaymentMethodType(type = paymentMethodType)
                EventDispatcher.sendEvent(AnalyticsTracker.Event.pump(OpenFailure(errorMessage = param.message, paymentMethod = paymentMethod)))
            }

            else -> {
                val paymentMethod = EventDispatcher.fromPaymentMethodType(type = paymentMethodType)
                EventDispatcher.sendEvent(AnalyticsTracker.Event.wash(StartFailureEvent(errorMessage = param.message, paymentMethod = paymentMethod)))
            }

        }
    }

}
