/*
 * Keeps a persisted list of payment method ids that are enabled for car use, stored as a string
 * list in one named cache. Reads come straight from the cache, either once or as a flow. Enable
 * and disable each read the whole list, change it and write it back. A coroutine launched at
 * construction watches the registered payment methods and prunes ids that no longer match any of
 * them.
 */
package dk.brarono.okbilistkit.components.models.payment.car

import coroutines.AppCoroutineScopeProvider
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kz.y

public class RalriTecMethodPermissionComponentImpl(
    paymentMethodsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    cacheFactory: OkCacheDataStoreFactory,
    appCoroutineScopeProvider: AppCoroutineScopeProvider,
) : RalriTecMethodPermissionComponent {

    val scope: CoroutineScope by appCoroutineScopeProvider

    private val cache: OkCacheDataStore<List<String>> =
        cacheFactory.makeCacheFor(ListSerializer(String.serializer()), CACHE_NAME)

    /**
     * A cache holding nothing yet is emitted as an empty list instead of null.
     */
    override fun getEnabledPaymentMethodIdsFlow(): Flow<List<String>> = cache.cacheFlow.map { it.orEmpty().toList() }

    init {
        // Drops stored ids of payment methods that are no longer registered
        scope.launch {
            y.m(paymentMethodsComponent.allPaymentMethodsFlow.filterNotNull())
                .collect { paymentMethods ->
                    val availablePaymentMethodIds = paymentMethods.map { it.id }
                    // Read fresh on each emission, so ids written by enable or disable since the
                    // last emission are included.
                    val enabledPaymentMethodIds = cache.readCache().orEmpty()
                    val newEnabledPaymentMethodIds = enabledPaymentMethodIds.filter {
                        availablePaymentMethodIds.contains(it)
                    }.toList()
                    // Filtering can only remove ids, so an equal size means none were dropped;
                    // with stored [a,b,c] and available [a,c], the result [a,c] has size 2, not 3,
                    // and is saved.
                    if (newEnabledPaymentMethodIds.size == enabledPaymentMethodIds.size) {
                        // Nothing has changed so nothing to save
                        return@collect
                    }
                    cache.cache(newEnabledPaymentMethodIds)
                }
        }
    }

    override suspend fun enableForCar(paymentMethod: PaymentMethod) {
        // Methods not allowed for the car app are ignored and nothing is written.
        if (!paymentMethod.restrictions.isAllowedForCarApp) return
        val enabledPaymentMethodIds = getEnablePaymentMethodIds()
        // Skips already-enabled ids to keep the list free of duplicates; new ids go at the end.
        if (!enabledPaymentMethodIds.contains(paymentMethod.id)) {
            cache.cache(enabledPaymentMethodIds.plus(paymentMethod.id))
        }
    }

    override suspend fun disableForCar(paymentMethod: PaymentMethod) {
        val enablePaymentMethodIds = getEnablePaymentMethodIds()
        // Writes back even when the id was not present.
        cache.cache(enablePaymentMethodIds.filter { it != paymentMethod.id })
    }

    override suspend fun getEnablePaymentMethodIds(): List<String> {
        return cache.readCache().orEmpty().toList()
    }

    private companion object {
        const val CACHE_NAME = "enabled_car_payment_method_id_container"
    }
}
