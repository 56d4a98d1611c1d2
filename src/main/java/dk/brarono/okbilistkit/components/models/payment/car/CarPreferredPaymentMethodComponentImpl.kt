/*
 * Exposes the car's preferred payment method, resolved from three inputs: the cached car-specific
 * id, the enabled methods from the validator and the app's preferred method, whose card id is
 * taken out before resolution. Setting or clearing writes only to the id cache, and the flow and
 * hasPreferredPaymentMethod read the resolved result.
 */
package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.cachekit.CacheCarPreferredPaymentMethod
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.okdevicekit.entities.PaymentMethod
import fx.e_2
import kz.y

class CarPreferredPaymentMethodComponentImpl(
    carAppPaymentMethodsValidatorComponent: CarAppPaymentMethodsValidatorComponent,
    paymentMethodComp: PaymentMethodFlowComponent,
    @CacheCarPreferredPaymentMethod
    private val idCache: OkCacheDataStore<String>,
) : CarPreferredPaymentMethodComponent {

    override val preferredPaymentMethodFlow =
        y.m(
            y.k(
                idCache.cacheFlow,
                carAppPaymentMethodsValidatorComponent.enabledPaymentMethodsForProductType(null),
                paymentMethodComp.observePreferredPaymentMethod(),
            ) { carPreferredPaymentMethodId, enabledRalriTecMethods, appPreferredPaymentMethod ->
                val appPreferredPaymentMethodId = appPreferredPaymentMethod?.paymentMethodCard()?.id

                // A stored car id that is not among the enabled methods is skipped here but stays
                // in the cache.
                resolvePreferredPaymentMethod(
                    enabledRalriTecMethods = enabledRalriTecMethods,
                    carPreferredPaymentMethodId = carPreferredPaymentMethodId,
                    appPreferredPaymentMethodId = appPreferredPaymentMethodId,
                )
            }
        )

    /**
     * Picks the car's own preferred method if it is enabled, else the app's preferred method,
     * else falls back to one of the enabled methods.
     */
    private fun resolvePreferredPaymentMethod(
        enabledRalriTecMethods: List<RalriTecMethod>,
        carPreferredPaymentMethodId: String?,
        appPreferredPaymentMethodId: String?,
    ): RalriTecMethod? {
        // Both lookups compare against each method's card id, so with enabled [A, B], car id X and
        // app id B, the first find misses and B is returned.
        return enabledRalriTecMethods.find { it.card.id == carPreferredPaymentMethodId }
            ?: enabledRalriTecMethods.find { it.card.id == appPreferredPaymentMethodId }
            ?: e_2.U(enabledRalriTecMethods)
    }

    override suspend fun clearPreferredPaymentMethod() {
        // Only the car-specific id is removed, so the app's preferred method and the enabled list
        // can still produce a result.
        idCache.removeCache()
    }

    /**
     * Checks the resolved value rather than the cache, so a stored car id that is not enabled does
     * not count by itself.
     */
    override suspend fun hasPreferredPaymentMethod(): Boolean =
        y.r(preferredPaymentMethodFlow) != null

    override suspend fun setPreferredPaymentMethod(paymentMethod: PaymentMethod) {
        // Only the id is stored, and it is picked only when it equals an enabled method's card id.
        idCache.cache(paymentMethod.id)
    }
}
