/*
 * Declares the contract for a car's preferred payment method: a flow of the current choice, which
 * may be null, a presence check, and suspend calls to set or clear it.
 */
package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.RalriTecMethod
import kotlinx.coroutines.flow.Flow

public interface CarPreferredPaymentMethodComponent {
    public val preferredPaymentMethodFlow: Flow<RalriTecMethod?>
    public suspend fun hasPreferredPaymentMethod(): Boolean
    public suspend fun setPreferredPaymentMethod(paymentMethod: PaymentMethod)
    public suspend fun clearPreferredPaymentMethod()
}
