package paymentmethod

/** Told when the payment method popover has closed. */
interface OnClosedCallback {
    fun onClosed()
}
