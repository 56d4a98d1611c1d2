/*
 * Declares the contract for reading, changing and observing a user's registered payment methods,
 * with results delivered as Promise values and, for two views of the list, as Flow streams.
 * Observation is keyed by an ObserverKey: the key given to an observe call is the one later passed
 * to removePaymentMethodsObserver to end that subscription.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.DeleteCardRequest
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface RegisteredPaymentMethodComponentInterface {
    fun validPaymentMethods(ignoreCache: Boolean): Promise<List<PaymentMethod>, Throwable, Any?>

    fun removePaymentMethodsObserver(observerKey: ObserverKey)

    /**
     * Most methods here return Promise<*, *, *>, so callers get no compile-time guarantee about
     * the result, failure or notification types.
     */
    fun delete(paymentMethod: PaymentMethod): Promise<*, *, *>

    val validPaymentMethodsFlow: Flow<List<PaymentMethod>>

    fun validPaymentMethodWith(id: String): Promise<*, *, *>

    fun paymentMethodWithIdentificationNumber(cardIdentification: String): Promise<*, *, *>

    fun added(paymentMethod: PaymentMethod): Promise<*, *, *>

    fun update(paymentMethod: PaymentMethod): Promise<*, *, *>

    fun paymentMethodExistsWithNumber(number: String): Promise<*, *, *>

    fun paymentMethodExistsWithId(id: String): Promise<*, *, *>

    /**
     * Notified with the user's payment methods on every change.
     */
    fun observePaymentMethods(observerKey: ObserverKey): Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>>

    val allPaymentMethodFlow: Flow<List<PaymentMethod>>

    fun allPaymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?>

    fun invalidPaymentMethods(): Promise<*, *, *>

    fun paymentMethodWithNumber(number: String): Promise<*, *, *>

    fun paymentMethodWithToken(token: String): Promise<*, *, *>

    fun paymentMethodWithId(id: String): Promise<*, *, *>

    /**
     * Additions and removals are observed with the same ObserverKey mechanism as
     * observePaymentMethods.
     */
    fun observeAddedPaymentMethod(observerKey: ObserverKey): Promise<*, *, *>

    fun observeRemovedPaymentMethod(observerKey: ObserverKey): Promise<*, *, *>

    /**
     * A separate contract for removing a card through a DeleteCardRequest, apart from
     * delete(paymentMethod) above.
     */
    interface DeletePaymentMethod {
        fun deleteCard(deleteCardRequest: DeleteCardRequest): Promise<*, *, *>
    }
}
