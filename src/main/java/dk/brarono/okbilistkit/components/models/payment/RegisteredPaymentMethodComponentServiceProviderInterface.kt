package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardAssociatedWithCreditAgreementServiceProviderInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import statecontainers.Flow2

/**
 * Implementers also supply the members of the inherited credit agreement interface.
 */
interface RegisteredPaymentMethodComponentServiceProviderInterface :
    OKCardAssociatedWithCreditAgreementServiceProviderInterface {
    fun delete(paymentMethod: PaymentMethod): Promise<*, *, *>

    val allPaymentMethodsFlow: Flow2<*>

    fun paymentMethods(): Promise<*, *, *>

    fun stopObservingPaymentMethods(key: ObserverKey)

    fun observePaymentMethods(key: ObserverKey): Promise<*, *, *>

    /**
     * Accepts null, matching update in RegisteredPaymentMethodComponentInterface.
     */
    fun update(paymentMethod: PaymentMethod?): Promise<*, *, *>

    fun added(paymentMethod: PaymentMethod): Promise<*, *, *>

    fun refreshPaymentMethod(): Promise<*, *, *>
}
