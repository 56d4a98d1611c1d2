package app.dispatch6

import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Watches the registered payment methods once the camera-parking delete warning is open: when the
 * card shown is no longer among them (the warning's own delete went through), the card details
 * stop watching and close.
 */
class DeletedCardObserver(private val viewModel: CardDetailsViewModel) : (List<PaymentMethod>) -> Unit {

    override fun invoke(paymentMethods: List<PaymentMethod>) {
        if (paymentMethods.none { it.id == viewModel.paymentMethod.id }) {
            viewModel.registeredPaymentMethodComponent.removePaymentMethodsObserver(viewModel.paymentMethodsObserver)
            viewModel.isVisible?.set(false)
        }
    }
}
