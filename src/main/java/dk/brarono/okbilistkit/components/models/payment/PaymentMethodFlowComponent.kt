package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentMethodFlowComponent {
    fun observePaymentMethods(): Flow<List<PaymentMethod>>
    /**
     * Emits null whenever no preferred payment method exists.
     */
    fun observePreferredPaymentMethod(): Flow<PreferredPaymentMethod?>
    suspend fun paymentMethods(): Result<List<PaymentMethod>, PreferredPaymentMethodComponentError>
    /**
     * One-shot reads; use the observe methods for updates.
     */
    suspend fun preferredPaymentMethod(): Result<PreferredPaymentMethod, Exception>
    fun setPreferredPaymentMethod(paymentMethod: PreferredPaymentMethod)
    /**
     * Fetches the payment methods again, past any cache; the observers get the new list.
     */
    suspend fun refreshPaymentMethods()
}
