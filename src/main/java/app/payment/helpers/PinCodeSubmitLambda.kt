/*
 * Handles the result of a PIN submission. It always dismisses the dialog and runs the success
 * callback first, then forwards a non-empty text value and passes the PIN on to the popover.
 */
package app.payment.helpers

import app.payment2.DaldaTraDialog
import dk.brarono.componentkit3.Result
import pin.popover.CardPinPopover

internal class PinCodeSubmitLambda(
  private val session: DaldaTraDialog,
  private val onSuccessCallback: () -> Unit,
  private val onValueCallback: (Any) -> Unit,
  private val pinCodeListener: CardPinPopover,
  private val pinCode: String,
) {
  suspend fun invoke(result: Result<Any?, Throwable>) {
    session.dismiss()
    onSuccessCallback()
    if (result.errorOrNull == null) {
      // A successful value must be a CharSequence or null; any other type makes this cast throw.
      val text = result.valueOrNull as CharSequence?
      if (!text.isNullOrEmpty()) {
        onValueCallback(result.valueOrNull!!)
        pinCodeListener.pinCodeReceived(pinCode)
      }
    }
  }
}
