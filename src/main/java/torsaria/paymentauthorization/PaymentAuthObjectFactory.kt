/*
 * Declares how payment methods become authorization objects. Suspending methods build an auth
 * object from a payment card, legacy card, OK card or OK gift card, and their nullable results
 * allow for no object. The non-suspending methods then combine such an auth object with a PIN, and
 * for OK cards an optional odometer and vehicle, into a typed PaymentAuthorization.
 */
package torsaria.paymentauthorization

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import torsaria.flowcomponents.OKGiftCardAuth
import torsaria.flowcomponents.PaymentCardAuth
import torsaria.paymentauthorization.okcard.OkCardAuth

interface PaymentAuthObjectFactory {

    suspend fun createPaymentCardAuth(paymentMethod: PaymentCard): PaymentCardAuth?
    suspend fun createLegacyPaymentCardAuth(paymentMethod: LegacyPaymentCard): PaymentCardAuth?
    suspend fun createOkCardAuth(paymentMethod: OkCard): OkCardAuth?
    suspend fun createOkGiftCardAuth(paymentMethod: OkCard): OKGiftCardAuth?
    suspend fun createPaymentAuthorization(
            paymentMethod: PaymentMethod,
            pinCode: String,
            odometer: Int?,
            vehicle: String?
    ): PaymentAuthorization?

    fun createPaymentCardAuthorization(
            cardAuth: PaymentCardAuth,
            pinCode: String
    ): PaymentAuthorization.PaymentCard
    /**
     * The odometer and vehicle are nullable, so callers may leave them out.
     */
    fun createOkCardAuthorization(cardAuth: OkCardAuth,
                                  pinCode: String,
                                  odometer: Int?,
                                  vehicle: String?): PaymentAuthorization.OKCard
    /**
     * Takes no PIN, unlike the payment card and OK card variants.
     */
    fun createOkGiftCardAuthorization(cardAuth: OKGiftCardAuth): PaymentAuthorization.OKGiftCard
}
