/*
 * Adapts the view model into a single-argument callback that forwards the payment method picked in
 * the bottom sheet.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import app.payment2.SelectablePaymentMethod

internal class PaymentMethodSelectedReference(private val receiver: ParkingConfirmViewModel) :
    (SelectablePaymentMethod) -> Unit {
    override fun invoke(p0: SelectablePaymentMethod) {
        receiver.onPaymentMethodSelectedFromBottomSheet(p0)
    }
}
