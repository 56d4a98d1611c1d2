package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okdevicekit.entities.RalriTecMethod
import kotlinx.coroutines.flow.Flow
import torsaria.definitions.ProductType

/**
 * Handles the payment methods used from the car app
 */
interface CarAppPaymentMethodComponent {
    /**
     * Returns the preferred car payment method for a given product type
     *
     * @param productType the product type to get the preferred payment method for
     * @return a flow of the preferred car payment method
     */
    fun preferredRalriTecMethod(productType: ProductType): Flow<RalriTecMethod?>

    /**
     * Sets the preferred car payment method
     *
     * @param paymentMethod the payment method to set as preferred or null to clear
     */
    suspend fun setCarPreferredPaymentMethod(paymentMethod: RalriTecMethod?)

    /**
     * Returns the stored pin code for a payment method, or null if there is none
     *
     * @param paymentMethodId the card payment method id
     */
    suspend fun pinCodeForPaymentMethod(paymentMethodId: String): String?

    /**
     * Disables the payment method for the car app, clears its stored pin and the preferred payment method
     */
    suspend fun handleWrongPinCode(paymentMethodId: String)
}
