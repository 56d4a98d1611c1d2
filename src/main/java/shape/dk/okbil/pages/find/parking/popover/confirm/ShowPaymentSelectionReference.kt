/*
 * Turns the view model into a no-argument callback that opens the payment selection bottom sheet.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

private class ShowPaymentSelectionReference(private val receiver: ParkingConfirmViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.showPaymentSelectionBottomSheet()
    }
}
