/*
 * Declares the payment-card wiring. Its abstract functions pair each PSP and Visa/Mastercard
 * implementation with the interface that callers depend on. Its companion functions build the two
 * objects that need construction logic: a PSP payment-method cache and a Retrofit service.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.di

import api.RetrofitProvider
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentCacheProvider
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.payment.payment_card.PspCacheKeyProvider
import dk.brarono.okbilistkit.components.models.payment.payment_card.VisaMasterCardRegisterRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.VisaMasterCardRegisterRequestComponentImp
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRequestComponentImpl
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRetrofitService
import dk.brarono.okdevicekit.entities.PaymentCard
import kotlinx.serialization.builtins.SetSerializer

internal interface PaymentRequestModule {

    fun pspComp(component: PSPPaymentMethodsComponent): PSPPaymentMethodsComponentProtocol

    fun pspRequestComp(component: PSPRequestComponent): PSPRequestComponentProtocol

    fun PSPUpdateRequestComponent(impl: PSPUpdateRequestComponentImpl): PSPUpdateRequestComponent

    /**
     * Pairs the Visa/Mastercard registration implementation with its interface, in the same way as
     * the three functions above.
     */
    fun visaMasterRegComp(component: VisaMasterCardRegisterRequestComponentImp): VisaMasterCardRegisterRequestComponent

    companion object {
        /**
         * Cards are cached as a Set<PaymentCard>, encoded with SetSerializer under the key from
         * pspPaymentMethodCacheKey, so cards that compare equal are stored once.
         */
        fun pspCacheComp(
            cacheFactory: OkCacheDataStoreFactory,
            keyProvider: PspCacheKeyProvider
        ) = PSPPaymentCacheProvider(
            cacheFactory.makeCacheFor(
                SetSerializer(PaymentCard.serializer()),
                keyProvider.pspPaymentMethodCacheKey()
            )
        )

        /**
         * Uses the retrofitForPspWithoutDeviceId instance, so the service takes that instance's
         * base URL and client. Retrofit's create builds the implementation from the interface's
         * annotations.
         */
        fun pspUpdateRetrofitService(
            retrofitFactory: RetrofitProvider
        ): PSPUpdateRetrofitService {
            return retrofitFactory.retrofitForPspWithoutDeviceId
                .create(PSPUpdateRetrofitService::class.java)
        }
    }
}
