package app.config2

import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.profile.payment.PurchaseOverviewsCacheData
import evcharging.sessions.EVChargingSessionsComponent
import evcharging.sessions.SessionWatchComponent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import observers.observe
import app.common.ObserverKey as Options

class ReceiptListViewModel(
    internal val receiptListComponent: ReceiptListComponentInterface,
    userStoreComponent: UserStoreComponentInterface,
    stationsActivityLedgerSubscriber: StationActivityLedgerSubscriberProtocol,
    evChargingSessionsComponent: EVChargingSessionsComponent,
    rennoFenComponent: RennoFenFlowFactory,
    parkingSessionsComponent: ParkingSessionsComponentProtocol,
    val paymentMethodsComponent: RegisteredPaymentMethodComponentInterface,
    val userReceiptsCache: OkCacheDataStore<PurchaseOverviewsCacheData>,
) {

    val dateTimeRangeToSync: Duration = 10.seconds

    /**
     * Without replay, a loading value emitted while nothing collects is lost. One value can buffer
     * without suspending the emitter.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sharedLoadingFlow = loadingFlow.asSharedFlow()
    /**
     * replay = 1 lets late collectors get the latest list, and DROP_OLDEST means emit never
     * suspends. An empty replayCache means no list has been emitted yet.
     */
    internal val receiptsFlow = MutableSharedFlow<List<PurchaseOverview>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val sharedReceiptsFlow = receiptsFlow.asSharedFlow()

    /**
     * SupervisorJob keeps a failing refresh from cancelling the scope, so later refreshes can
     * still launch.
     */
    internal val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var refreshJob: Job? = null

    // Emits whenever one of the session sources changes
    val combinedFlow = run {
        val stationOptions = Options()
        val parkingOptions = Options()
        val stream = stationsActivityLedgerSubscriber.stream
        // trySend is used because the subscribe callback cannot suspend. awaitClose keeps the
        // subscription open until the collector cancels.
        val stationFlow = callbackFlow {
            stream.observe(stationOptions).onNotification(Dispatchers.Default) { trySend(it != null) }
            awaitClose()
        }.onStart { emit(false) }.distinctUntilChanged()
        // This cast throws ClassCastException unless the component is a SessionWatchComponent.
        val chargingFlow = (evChargingSessionsComponent as SessionWatchComponent).sessionUpdates
            .map { it != null }
            .onStart { emit(false) }
            .distinctUntilChanged()
        val homeChargingFlow = (rennoFenComponent as HomeChargingRepository).transactionsFlow.map { it != null }
        val parkingFlow = parkingSessionsComponent.observeParkingSessions(parkingOptions).notificationFlow
            .map { it != null }
            .distinctUntilChanged()
        // combine emits only after all four flows have emitted once. The homeCharging and parking
        // flows have no starting value, so nothing emits until they do. The values are discarded;
        // only the change matters.
        combine(chargingFlow, homeChargingFlow, stationFlow, parkingFlow) { _, _, _, _ -> Unit }
    }

    val userFlow = userStoreComponent.userFlow.map {
        it != null
    }.distinctUntilChanged()

    val allPaymentMethodsFlow = paymentMethodsComponent.allPaymentMethodFlow.map { methods ->
        methods.filterIsInstance<OkCard>()
    }

    /**
     * Shows loading when a cached ID is missing from the new set. For example, cached {1,2,3} and
     * new {2,3,4} leaves 1 missing. Equal sets skip the cache write.
     */
    suspend fun updateReceipts(receipts: Set<Long>) {
        val cachedReceiptIDs = readCachedIds()
        if (cachedReceiptIDs.subtract(receipts).isNotEmpty()) {
            // A previously cached receipt is no longer present, so show loading.
            emitLoading(true)
        }
        // Only cache if there is any changes to be cached
        if (cachedReceiptIDs == receipts) return
        cacheReceiptList(receipts.toList())
    }

    fun startRefreshJob() {
        // Only one refresh runs at a time; calls made while it is active are ignored.
        if (refreshJob?.isActive == true) return
        refreshJob = scope.launch {

            emitLoading(true)
            runCatching {
                // The whole refresh is bounded at 10 s. A timeout or a getOrThrow failure lands in
                // onFailure.
                withTimeout(timeMillis = 10.seconds.inWholeMilliseconds) {
                    val beforeTime = dateTimeRangeToSync.timestampBefore()
                    if (receiptListComponent.requestUntilFreshReceiptsFetchStatus(onlyFromCache = false)) {
                        // Only the first emission is used. A null result skips updateReceipts but
                        // still clears loading.
                        val result = receiptListComponent.fetch(beforeTime).first()
                        (result?.getOrThrow()?.entities?.map { entity -> entity.receiptEntity }?.toSet())?.let {
                            updateReceipts(it)
                        }
                        emitLoading(false)
                    } else {
                        // If refresh job flag is false, we hit the cache and emit receipts
                        emitLoading(false)
                        emitReceipts(receiptListComponent.readCachedReceipts())
                    }
                }
            }.onFailure {
                emitLoading(false)
                // Fallback in the case there is no receipts
                if (receiptsFlow.replayCache.isEmpty()) {
                    emitReceipts(receiptListComponent.readCachedReceipts())
                }
            }
        }
    }

    /**
     * Keeps the receipt list in step with the API: each change of the signed-in user or of a
     * running session (station, charging, home charging, parking) starts a refresh. Suspends while
     * it collects.
     */
    suspend fun syncWithApi() {
        combine(userFlow, combinedFlow) { _, _ -> Unit }.collect { startRefreshJob() }
    }

    /** Fetches the receipts from the API now and returns once the refresh has ended. */
    suspend fun syncReceiptsWithApi() {
        startRefreshJob()
        refreshJob?.join()
    }

    /**
     * Shows the receipts held from the last sync while the API has not answered yet; once a list
     * has been shown this does nothing.
     */
    suspend fun syncOfflineReceiptsWithApi() {
        if (receiptsFlow.replayCache.isEmpty()) {
            emitReceipts(receiptListComponent.readCachedReceipts())
        }
    }

    /**
     * Fetches the user's payment cards from the API (not from the cache); the overview's card
     * list (allPaymentMethodsFlow) follows. Returns once the answer is in.
     */
    suspend fun syncConfigurationsWithApi() {
        paymentMethodsComponent.validPaymentMethods(ignoreCache = true).waitForResult()
    }

    /**
     * Finishes a refresh that the cache marks as left unfinished (loading was shown and no
     * receipts were stored since, as when the app went offline meanwhile).
     */
    suspend fun syncOfflineConfigurations() {
        val cache = userReceiptsCache.readCache() as PurchaseOverviewsCacheData?
        if (cache?.shouldRefreshFlag == true) {
            startRefreshJob()
        }
    }

    private suspend fun readCachedIds(): Set<Long> {
        // A missing cache or ID list gives an empty set, so the first fetch never shows loading.
        // The cache keeps the IDs as strings.
        return (userReceiptsCache.readCache() as PurchaseOverviewsCacheData?)?.previousTransactionIDs
            ?.mapNotNull { it.toLongOrNull() }?.toSet()
            ?: setOf()
    }

    internal suspend fun emitLoading(status: Boolean) {
        // Every loading emission, true or false, writes shouldRefreshFlag = true.
        cacheFlag(true)
        loadingFlow.emit(status)
    }

    internal suspend fun emitReceipts(receipts: List<ReceiptProtocol>) {
        // Caps at 10 receipts, and the cache and the flow get the same list. cacheReceipts also
        // clears shouldRefreshFlag.
        val receiptsToEmit = receipts.take(10)
        cacheReceipts(receiptsToEmit)
        receiptsFlow.emit(receiptsToEmit.map { PurchaseOverview(it) })
    }

    private suspend fun updateNote(id: Long, note: String) {
        val oldCophionsCache = userReceiptsCache.readCache() as PurchaseOverviewsCacheData? ?: PurchaseOverviewsCacheData()
        val cachedReceipts = oldCophionsCache.receipts.toMutableList()
        val index = cachedReceipts.indexOfFirst { it.id == id }
        // An unknown id leaves the cache untouched and emits nothing.
        if (index == -1) return
        cachedReceipts[index] = cachedReceipts[index].withNote(note)
        val newCachedReceipts = cachedReceipts.toList()
        userReceiptsCache.cache(oldCophionsCache.copy(receipts = newCachedReceipts))
        // Emits the whole cached list with the edited note.
        receiptsFlow.emit(newCachedReceipts.map { PurchaseOverview(it) })
    }

    private suspend fun cacheReceipts(receipts: List<ReceiptProtocol>) {
        val oldCophionsCache = userReceiptsCache.readCache() as PurchaseOverviewsCacheData? ?: PurchaseOverviewsCacheData()
        userReceiptsCache.cache(oldCophionsCache.copy(receipts = receipts, shouldRefreshFlag = false))
    }

    private suspend fun cacheFlag(flag: Boolean) {
        val oldCophionsCache = userReceiptsCache.readCache() as PurchaseOverviewsCacheData? ?: PurchaseOverviewsCacheData()
        userReceiptsCache.cache(oldCophionsCache.copy(shouldRefreshFlag = flag))
    }

    private suspend fun cacheReceiptList(receiptIDs: List<Long>) {
        val oldCophionsCache = userReceiptsCache.readCache() as PurchaseOverviewsCacheData? ?: PurchaseOverviewsCacheData()
        userReceiptsCache.cache(oldCophionsCache.copy(previousTransactionIDs = receiptIDs.map { it.toString() }))
    }
}
