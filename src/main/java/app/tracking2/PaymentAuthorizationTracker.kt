/*
 * Turns payment authorization results for parking, pump and wash into analytics events sent
 * through the shared EventDispatcher instance. Each method takes the payment method type out of
 * the Result and maps it with fromPaymentMethodType. It then wraps it in the matching action and
 * sends it as a paymentAuthorization event.
 */
package app.tracking2

import app.action.EventDispatcher
import app.action.Parking
import app.action.Pump
import app.action.Wash
import app.payment.labels.fromPaymentMethodType
import app.strings.replaceSeparator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.wash.WashProductSelection

class PaymentAuthorizationTracker : Component(), PaymentAuthorizationTrackingProviderInterface {

    override fun trackParkingPaymentAuthorization(paymentMethodTypeResult: Result<PaymentMethodType, Throwable>) {
        // A failed Result has no value, so the method returns without sending anything, and only
        // successful authorizations produce an event.
        val paymentMethodType = paymentMethodTypeResult.valueOrNull ?: return
        with(EventDispatcher.instance) {
            val paymentMethod = fromPaymentMethodType(paymentMethodType)
            sendEvent(Event.paymentAuthorization(Parking(paymentMethod)))
        }
    }

    override fun trackPumpPaymentAuthorization(paymentMethodTypeResult: Result<PaymentMethodType, Throwable>) {
        val paymentMethodType = paymentMethodTypeResult.valueOrNull ?: return
        with(EventDispatcher.instance) {
            val paymentMethod = fromPaymentMethodType(paymentMethodType)
            sendEvent(Event.paymentAuthorization(Pump(paymentMethod)))
        }
    }

    /**
     * Unlike the other two methods, the error side is a PaymentAuthorizationError, and the wash
     * action also carries the selected product.
     */
    override fun trackWashPaymentAuthorization(paymentMethodTypeResult: Result<PaymentMethodType, PaymentAuthorizationError>, washProductSelection: WashProductSelection) {
        val paymentMethodType = paymentMethodTypeResult.valueOrNull ?: return
        with(EventDispatcher.instance) {
            val paymentMethod = fromPaymentMethodType(paymentMethodType)
            // The product name goes through unchanged, while the price string is passed through
            // replaceSeparator with "," and "." before it is put on the event.
            sendEvent(
                Event.paymentAuthorization(
                    Wash(
                        paymentMethod,
                        washProductSelection.washProduct.name,
                        washProductSelection.washProduct.price.replaceSeparator("," ,".")
                    )
                )
            )
        }
    }
}
