package paymentdetails

import dk.brarono.okdevicekit.entities.PaymentMethod
import paymentselection.SelectedPaymentMethod

/** A payment method's details page; its actions are the ones [paymentActions] gives. */
class PaymentDetailsViewModel {

    /** What the page can do with a payment method. */
    class PaymentActions {
        /** The payment method is the one to pay with from now on. */
        fun submit(paymentMethod: PaymentMethod) {
            SelectedPaymentMethod.select(paymentMethod)
        }
    }

    private val actions = PaymentActions()

    fun paymentActions(): PaymentActions = actions
}
