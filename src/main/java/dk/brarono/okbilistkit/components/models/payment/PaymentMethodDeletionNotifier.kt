package dk.brarono.okbilistkit.components.models.payment

import kotlinx.coroutines.flow.Flow


interface PaymentMethodDeletionNotifier {

    /**
     * Values are typed Any?, so treat each emission as one deletion event.
     */
    val paymentMethodDeletionFlow: Flow<Any?>

    /**
     * Commands the Notifier to notify all listeners that a payment method was deleted
     */
    fun notifyPaymentMethodDeleted()
}
