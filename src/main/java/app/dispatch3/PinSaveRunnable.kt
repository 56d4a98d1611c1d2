package app.dispatch3

import dialogs.DaldaTraController
import pin.popover.CardPinPopover

/**
 * Shows the PIN popover on the main executor and asks it for the PIN of [paymentAuthorizationID].
 * An entered PIN is confirmed to the popover and handed to [onPinEntered]; [onFinished] runs after
 * it, and alone when the entry is cancelled, as the EV confirmation's own PIN step does. Either way
 * the popover closes.
 */
class PinSaveRunnable(
    private val popover: DaldaTraController,
    private val pinStep: CardPinPopover,
    private val paymentAuthorizationID: String,
    private val onFinished: () -> Unit,
    private val onPinEntered: (Any?) -> Unit,
) : Runnable {
    override fun run() {
        popover.showPopover(pinStep, true)
        pinStep.pinCode(paymentAuthorizationID)
            .onMainValue { pin ->
                pinStep.pinCodeReceived(paymentAuthorizationID)
                popover.daldaTraViewModel.dismiss()
                onPinEntered(pin)
                onFinished()
            }
            .onMainError {
                popover.daldaTraViewModel.dismiss()
                onFinished()
            }
    }
}
