/*
 * Keeps subscriptions in a persistent OKCache and exposes them as flows, refetching when the user
 * flow emits or when refresh is called. fetchSubscriptions clears the etag cache, requests the
 * list, keeps the active entries and hands them to storeSubscriptions, which updates
 * hasActiveSubscription and writes the cache. records and hasLicensePlateVelteTecSubscriptions
 * derive from cacheFlow, so they follow whatever list was last written.
 */
package app.dravorix

import app.errors.Marker
import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.components.models.CacheKeyProviderInterface
import dk.brarono.jalverex.entities.VelteTecSubscription
import flowutil.FlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

class VelteTecSubscriptionsComponent(
    val velteTecSubscriptionsRequestComponent: SessionCache,
    val velteTecUserStoreComponent: VelteTecUserStore,
    val jalveRexProductsPaymentMethodsComponent: CreditAgreementSource,
    flowBuilder: FlowBuilder?,
    errorHandlerComponent: Marker,
    cacheKey: CacheKeyProviderInterface
) : Component(), FetchSource {

    val cache = OKCache(
        cacheKey.velteTecSubscriptionsCacheKey(),
        false,
        ListSerializer(VelteTecSubscription.serializer()),
    )

    val errorRequestHandler = ErrorRequestHandler(flowBuilder, errorHandlerComponent)


    init {
        // Fetch the subscriptions again whenever the user changes
        coroutineScope.launch {
            velteTecUserStoreComponent.userStoreComponent.userFlow.collect {
                // Each emission starts a separate coroutine, so the collector is not blocked and
                // fetches for quick user changes can overlap.
                coroutineScope.launch { fetchSubscriptions() }
            }
        }
    }

    /**
     * Seeded from the cache so the flag is usable before any fetch; an unreadable cache counts as
     * no active subscription.
     */
    var hasActiveSubscription: Boolean =
        (try {
            cache.readCache()
        } catch (e: Exception) {
            emptyList()
        }).any { it.isActive }

    val cacheFlow: Flow<List<VelteTecSubscription>?> = cache.cacheFlow

    /**
     * A null cache value becomes an empty list.
     */
    override val records: Flow<List<VelteTecSubscription>> = cacheFlow.map { it.orEmpty() }

    /**
     * True whenever any subscription is stored, active or not.
     */
    override val hasLicensePlateVelteTecSubscriptions: Flow<Boolean> = records.map { it.isNotEmpty() }


    override fun refresh() {
        // Returns without fetching when hb_2.c() is true.
        if (hb_2.c()) return
        async {
            fetchSubscriptions()
        }
    }


    fun storeSubscriptions(subs: List<VelteTecSubscription>) {
        val oldSubs: List<VelteTecSubscription>? = try {
            cache.readCache()
        } catch (e: Exception) {
            emptyList()
        }
        hasActiveSubscription = subs.any { it.isActive }
        // The flag is updated even for an unchanged list; only the cache write is skipped when the
        // new list equals the stored one.
        if (subs == oldSubs) return
        try {
            // A failed write is logged, not thrown, so the flag set above can then differ from the
            // cached list.
            cache.cache(subs)
        } catch (e: Exception) {
            Logger2.log(e.localizedMessage)
        }
    }



    override suspend fun fetchSubscriptions(): List<VelteTecSubscription> {
        // getValueOrThrow makes a failed clear throw out of this method before any request is
        // made.
        velteTecSubscriptionsRequestComponent.clearEtagCache().waitForResult().getValueOrThrow()

        val result: Result<List<VelteTecSubscription>, Throwable> =
            velteTecSubscriptionsRequestComponent.velteTecSubscriptions().waitForResult()
        val activeResult: Result<List<VelteTecSubscription>, Throwable> = when (result) {
            is Result.Success -> Result.success(result.value.filter { it.isActive })
            is Result.Error -> Result.error(result.error)
            is Result.Cancelled -> Result.Cancelled
        }
        if (activeResult is Result.Error) {
            Logger2.error(activeResult.error, "Failed to fetch free wash subscriptions")
        }

        // Error and cancellation both give the caller an empty list, and only the error case is
        // logged above.
        val validSubscriptions: List<VelteTecSubscription> = activeResult.valueOrNull ?: emptyList()

        // Only a successful result is stored. On error or cancellation the cached subscriptions
        // and hasActiveSubscription are kept.
        return validSubscriptions.also {
            if (activeResult is Result.Success) this.storeSubscriptions(validSubscriptions)
        }
    }


}
