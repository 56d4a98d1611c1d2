package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.okdevicekit.entities.PaymentCard

/**
 * A object that provides a cache for the PSP payment methods.
 */
class PSPPaymentCacheProvider constructor(
    val cache: OkCacheDataStore<Set<PaymentCard>>,
)
