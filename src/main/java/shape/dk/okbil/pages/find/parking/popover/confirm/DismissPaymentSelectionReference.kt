/*
 * Wraps the view model as a no-argument callback that dismisses the payment method bottom sheet.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

internal class DismissPaymentSelectionReference(private val receiver: ParkingConfirmViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.onDismissSelectPaymentMethodBottomSheet()
    }
}
