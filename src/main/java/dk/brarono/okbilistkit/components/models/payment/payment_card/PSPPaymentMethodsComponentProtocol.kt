/*
 * Declares a suspend API over a cached set of PSP payment cards: a flow that may emit null, two
 * read calls with different result types, refresh and pull, and calls to update, delete and add
 * cards or clear the cache.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import kotlinx.coroutines.flow.Flow

interface PSPPaymentMethodsComponentProtocol {

    val paymentMethodFlow: Flow<Set<PaymentCard>?>

    suspend fun getCurrentPspPaymentMethods(): Result2<Set<PaymentCard>, RegisteredPaymentMethodError>

    suspend fun refreshAndGetPspPaymentMethods(): Result<Set<PaymentCard>, RegisteredPaymentMethodError>

    suspend fun pullPaymentMethods()

    /**
     * Unlike the other card calls, update fails with AddPaymentCardError rather than
     * RegisteredPaymentMethodError.
     */
    suspend fun update(paymentCard: PaymentCard): Result<PaymentCard, AddPaymentCardError>

    suspend fun delete(paymentMethod: PaymentCard): Result<Unit, RegisteredPaymentMethodError>

    suspend fun clearCache()

    suspend fun added(paymentMethod: PaymentCard): Result<Unit, RegisteredPaymentMethodError>
}
