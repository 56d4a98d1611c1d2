/*
 * Holds the payment method flow component for the payment method screens and turns user actions
 * into calls on it. A picked method is wrapped by createPreferredPayment, and nothing is set when
 * that returns null.
 */
package paymentmethods.navigation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import paymentactions.PaymentMethodsAction
import paymentactions.SelectPaymentMethodAction
import javax.inject.Inject

@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    val paymentMethodFlowComponent: PaymentMethodFlowComponent,
) : ViewModel() {

    /**
     * Only SelectPaymentMethodAction is handled, so any other action does nothing.
     */
    fun onAction(action: PaymentMethodsAction) {
        when (action) {
            // A picked method becomes the preferred one.
            is SelectPaymentMethodAction ->
                PreferredPaymentMethod.createPreferredPayment(action.item.paymentMethod)
                    ?.let(paymentMethodFlowComponent::setPreferredPaymentMethod)
        }
    }
}
