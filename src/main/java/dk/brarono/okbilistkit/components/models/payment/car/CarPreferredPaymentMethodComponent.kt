package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow

public interface CarPreferredPaymentMethodComponent {
    /**
     * Typed nullable, so the flow can emit null when no method is preferred.
     */
    public val preferredPaymentMethodFlow: Flow<PaymentMethod?>
    public suspend fun hasPreferredPaymentMethod(): Boolean
    public suspend fun setPreferredPaymentMethod(paymentMethod: PaymentMethod)
    public suspend fun clearPreferredPaymentMethod()
}
