/*
 * Shows the duplicate-card notice as a bottom sheet that cannot be dragged or dismissed by outside
 * taps. It reads the card number from its arguments and forwards the two button taps to the
 * callbacks assigned by the caller.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ComposeBottomSheetDialogFragment

class PaymentCardExistsBottomSheet : ComposeBottomSheetDialogFragment() {
  /**
   * Both callbacks default to no-ops, so taps do nothing until the callbacks are assigned.
   */
  var onDismiss: () -> Unit = { }
  var onConfirm: () -> Unit = { }
  override val isTouchOutsideDisabled = true
  override val isDraggable: Boolean
    get() = false

  @Composable
  override fun ComposeHeader(modifier: Modifier) {
    // No header
  }

  @Composable
  override fun ComposeContent(modifier: Modifier) {
    val cardNumber = arguments?.getString("card_number")

    // Without a "card_number" argument, the sheet closes instead of rendering.
    if (cardNumber == null) {
      this@PaymentCardExistsBottomSheet.dismissAllowingStateLoss()
      return
    }

    PaymentCardExistsContent(
      onConfirm = { this@PaymentCardExistsBottomSheet.onConfirm() },
      onDismiss = { this@PaymentCardExistsBottomSheet.onDismiss() },
      cardNumber = cardNumber
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    this@PaymentCardExistsBottomSheet.dismissAllowingStateLoss()
  }

  companion object
}
