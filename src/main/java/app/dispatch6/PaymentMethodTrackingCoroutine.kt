/*
 * Acts as a one-argument suspend function whose argument is ignored. The case index, fixed at
 * construction, chooses between stopping the loading state and sending a PIN analytics event
 * before marking the view model completed.
 */
package app.dispatch6

import app.action.DisableBiometrics
import app.action.DisableSavePin
import app.action.EnableBiometrics
import app.action.EnableSavePin
import app.action.EventDispatcher
import app.payment.labels.fromPaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.paymentMethodPin

// Cases 3 and 5 stop loading; the others track a PIN event and complete.
class PaymentMethodTrackingCoroutine(
    private val caseIndex: Int,
    private val viewModel: CardDetailsViewModel
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (caseIndex) {
            3, 5 -> viewModel.stopLoading(false)
            else -> {
                val eventDispatcher = EventDispatcher.instance
                // If no tracking label can be built from the payment method, the event is skipped
                // but completion still runs.
                val paymentMethod = eventDispatcher.fromPaymentMethod(viewModel.paymentMethod)
                if (paymentMethod != null) {
                    // Only indices 0, 1 and 2 are listed, so 4 and any other unlisted index fall
                    // through to DisableSavePin.
                    val action = when (caseIndex) {
                        0 -> EnableBiometrics(paymentMethod)
                        1 -> DisableBiometrics(paymentMethod)
                        2 -> EnableSavePin(paymentMethod)
                        else -> DisableSavePin(paymentMethod)
                    }
                    eventDispatcher.sendEvent(paymentMethodPin(action))
                }
                viewModel.completed()
            }
        }
    }
}
