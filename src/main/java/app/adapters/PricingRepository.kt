/*
 * Keeps one shared map from pricing ids to their latest load results, and stores the successful
 * pricings in a cache. Each new list of pricing ids from the station repository goes to
 * refreshIfNeeded. That method fetches only when some id is not cached yet, or when the cached
 * data runs out too soon and the checkpoint allows a request. Every fetch pushes its maps into
 * requestFlow, and combinedPrices republishes them. refreshPricing and refreshIfNeeded read the
 * last value of combinedPrices as the current state. A logout empties the cache.
 */
package app.adapters

import app.common.ErrorState
import app.common.ValueProvider
import app.delay.ServiceApi
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.evcharging.home.entities.evPricingIds
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponentProtocol
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestError
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import pricing.ElectricityPricingComponent as EmptyMarker

class PricingRepository(
    requestComponent: RennoFenElectricityPricingRequestComponentProtocol,
    rennoFenStationComp: ChargingStationMarker,
    cacheProvider: PricingCacheHolder,
    requestCheckpoint: ExpiringCacheStore,
    timers: ServiceApi,
    loginObserver: UserLoginObserverComponentInterface,
) : EmptyMarker {
    private val pricingRequests = requestComponent

    private val checkpoint = requestCheckpoint
    internal val timers = timers
    internal val loginObserver = loginObserver
    internal val cache = cacheProvider.cache

    private val refreshRequests: MutableSharedFlow<Unit>

    internal val pricesState: SharedFlow<List<EVPricingId>>

    internal val requestFlow: MutableSharedFlow<Map<EVPricingId, ValueProvider<*>>>

    val combinedPrices: SharedFlow<Map<EVPricingId, ValueProvider<*>>>

    init {
        // SupervisorJob keeps one failing collector from cancelling the other collectors and
        // shared flows in this scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // One buffered slot lets an emit go through without waiting while collectors are busy.
        refreshRequests = MutableSharedFlow(extraBufferCapacity = 1)
        // Only a changed id list passes distinctUntilChanged, so repeated station updates with the
        // same ids trigger no extra refresh.
        // Throws ClassCastException at construction for any other station component.
        pricesState = (rennoFenStationComp as HomeChargingStationRepository).stationsStateFlow
            .map { it.evPricingIds }
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, 1)
        // Replay of one keeps the newest map, so a collector that starts later still receives the
        // current state.
        requestFlow = MutableSharedFlow(replay = 1)
        val requestedPrices = requestFlow
            .onStart { if (requestFlow.replayCache.isEmpty()) emit(emptyMap()) }
            .distinctUntilChanged()
        val refreshTriggers = merge(timers.hourDelayFlow, refreshRequests)
            .onStart { emit(Unit) }
        // Every trigger re-emits the latest map, and distinctUntilChanged drops that map when it
        // equals the previous one.
        combinedPrices = combine(requestedPrices, refreshTriggers) { prices, _ -> prices }
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, 1)
        scope.launch {
            pricesState.collect { ids ->
                refreshIfNeeded(Date(), ids, checkCheckpoint = true)
            }
        }

        scope.launch {
            loginObserver
                .loginActionFlow
                .collect { login ->
                    if (login == UserLoginAction.logout) cache.removeCache()
                }
        }
    }

    /**
     * Keeps only the results that loaded a pricing. For example, three results with one success
     * cache a list of one. With no successes the cache is removed, so a stale list never remains.
     */
    suspend fun cachePricings(results: List<ValueProvider<*>>) {
        val pricings = results.mapNotNull { it.getOrNull() as RennoFenElectricityPricing? }
        if (pricings.isNotEmpty()) {
            cache.cache(
                pricings
            )
        } else cache.removeCache()
    }

    suspend fun refreshPricing(id: EVPricingId) {
        val flow =
            when (id) {
                is EVPricingId.ChargingStationId -> fetchStationPrices(id)

                is EVPricingId.ZoneId -> fetchZonePrices(id)
            }
        // Takes the snapshot once, before fetching. Each emitted map is this snapshot plus the
        // newest state of id.
        val current = combinedPrices.replayCache.firstOrNull() ?: emptyMap()
        val prices = flow
            .map { current + (id to it) }
            .onEach { requestFlow.emit(it) }
            .lastOrNull()
        // A flow that emits nothing leaves prices null, which caches an empty list and so removes
        // the cache.
        cachePricings(prices?.values?.toList() ?: emptyList())
    }

    suspend fun refreshIfNeeded(
        now: Date,
        ids: List<EVPricingId>,
        checkCheckpoint: Boolean,
    ) {
        val cached =
            combinedPrices.replayCache.firstOrNull()?.values?.mapNotNull { it.getOrNull() as RennoFenElectricityPricing? } ?: emptyList()
        // Checks coverage by each cached pricing's own id. An empty ids list always counts as
        // covered.
        val containsAllIds =
            cached.map(
                RennoFenElectricityPricing::evPricingId
            ).containsAll(ids)
        // With no cached pricing, haveEnoughData is false, so the decision rests on id coverage
        // and the checkpoint.
        val haveEnoughData = cached.isNotEmpty() && run {
            var expirationDate = nd_2.F(now)
            // Once now has reached the first expiration date, the date is worked out again from
            // the same time one day later.
            if (now >= expirationDate) {
                val calendar = Calendar.getInstance()
                calendar.time = now
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                expirationDate = nd_2.F(nd_2.F(calendar.time))
            }
            cached.all {
                it.haveEnoughDataUntilExpirationDate(now, expirationDate)
            }
        }

        val shouldRequest =
            if (checkCheckpoint) checkpoint.shouldRequest(now) else true
        // Skips fetching only when every id is covered and the data lasts or the checkpoint denies
        // a request. With ids [A, B] and only A cached, a fetch always happens. When
        // checkCheckpoint is false, shouldRequest is true, so only enough data can prevent the
        // fetch.
        if (containsAllIds && (haveEnoughData || !shouldRequest)) return

        refreshPrices(
            now,
            ids,
            checkCheckpoint,
        )
    }

    // WrappedFlow kind 1 turns the zone's hour-price load states into load states of its pricing.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchZonePrices(
        id: EVPricingId.ZoneId,
    ) =
        WrappedFlow(
            1,
            pricingRequests
                .fetchDayPrices(id.zone),
            id
        ) as Flow<ValueProvider<*>>

    // WrappedFlow kind 2 does the same for one charging station's prices.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchStationPrices(
        id: EVPricingId.ChargingStationId,
    ) = WrappedFlow(
        2,
        pricingRequests
            .fetchDayIndividualPrices(id.chargingStationIdentifier),
        id
    ) as Flow<ValueProvider<*>>

    suspend fun refreshPrices(
        now: Date,
        ids: List<EVPricingId>,
        checkCheckpoint: Boolean,
    ) {
        // Builds one load-state flow per id, in the same order as ids.
        val flows = ids.map { id ->
            when (id) {
                is EVPricingId.ChargingStationId -> fetchStationPrices(id)

                is EVPricingId.ZoneId -> fetchZonePrices(id)
            }
        }
        // combine emits only after each flow has emitted once. zip then pairs every id with its
        // result in that order.
        val prices = combine(flows) { results -> ids.zip(results).toMap() }
            .onEach { requestFlow.emit(it) }
            .lastOrNull()
        cachePricings(prices?.values?.toList() ?: emptyList())
        if (checkCheckpoint && prices != null) {
            val results = prices.values
            // Only record the checkpoint when every result failed with a defined API error
            if (results.isNotEmpty() && results.all {
                    val errorData = (it as? ErrorState)?.error
                    val apiErr = (errorData as? RennoFenElectricityPricingRequestError.ApiErr)?.apiErr
                    apiErr is APIDictionaryComponentError.definedApiError ||
                            apiErr is APIDictionaryComponentError.definedApiErrorWithData
                }
            ) checkpoint.markRequestFailed(now)
        }
    }
}
