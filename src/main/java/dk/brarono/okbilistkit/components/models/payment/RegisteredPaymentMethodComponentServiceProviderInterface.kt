/*
 * Declares a provider contract for payment methods that also extends the OK-card credit-agreement
 * provider contract. Its mutating calls return typed Promise<Unit, Throwable, Any?>, and
 * observation pairs observePaymentMethods with stopObservingPaymentMethods under the same
 * ObserverKey.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardAssociatedWithCreditAgreementServiceProviderInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface RegisteredPaymentMethodComponentServiceProviderInterface :
    OKCardAssociatedWithCreditAgreementServiceProviderInterface {
    fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>

    /**
     * The emitted list is nullable here, so collectors must handle null.
     */
    val allPaymentMethodsFlow: Flow<List<PaymentMethod>?>

    fun paymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?>

    fun stopObservingPaymentMethods(key: ObserverKey)

    /**
     * The third type parameter is the notification type, so each update carries a list.
     */
    fun observePaymentMethods(key: ObserverKey): Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>>

    fun update(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>

    fun added(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?>

    fun refreshPaymentMethod(): Promise<List<PaymentMethod>, Throwable, Any?>
}
