package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow

/**
 * Tracks which payment methods the car app may use, by id: a one-off read or a flow of changes.
 */
interface RalriTecMethodPermissionComponent {
    /**
     * Returns the ids of enabled payment method for car app
     * */
    suspend fun getEnablePaymentMethodIds(): List<String>

    /**
     * Returns a flow of the ids of enabled payment methods
     * */
    fun getEnabledPaymentMethodIdsFlow(): Flow<List<String>>

    /**
     * Disable [paymentMethod] for car
     * */
    suspend fun disableForCar(paymentMethod: PaymentMethod)

    /**
     * Enable [paymentMethod] for car
     * */
    suspend fun enableForCar(paymentMethod: PaymentMethod)
}
