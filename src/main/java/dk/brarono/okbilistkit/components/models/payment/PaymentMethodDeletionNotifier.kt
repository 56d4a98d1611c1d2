package dk.brarono.okbilistkit.components.models.payment

import statecontainers.Flow2

interface PaymentMethodDeletionNotifier {

    /**
     * Values are typed Any?, so treat each emission as one deletion event.
     */
    val paymentMethodDeletionFlow: Flow2<Any?>

    /**
     * Commands the Notifier to notify all listeners that a payment method was deleted
     */
    fun notifyPaymentMethodDeleted()
}
