/*
 * Keeps the list of home charging stations shown as cards and merges three sources into it:
 * stations loaded from the server, live connector statuses and charging transactions. Station
 * loads run under a mutex and a request allow state. Each rebuild goes through buildMiniCards,
 * which lays statuses, charger pictures read from local files and matching transactions over the
 * stations, then writes the result to the cache and the state flow. Connector status updates are
 * kept per connector key, and statuses not seen before may schedule a transaction refresh before
 * the cards are rebuilt. Lookups by station or charger id read the cache, not the flow.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import analytics2.AnalyticsTracker
import app.evcharging.model.ConnectorsOk
import app.evcharging.model.ConnectorsResult
import app.evcharging.model.EVIdentifier
import app.rennofen.RennoFenTransactionRefresher
import app.firestore.status.StatusListener as StationStatusRemoteDataSource
import coroutines.AppCoroutineScopeProvider
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenStationNameRequest
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatusKey
import app.common.ChargerLoaded
import app.common.ValueProvider
import app.composables.SwitchingSuspendLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging2.Logger2 as CrashReporter
import app.request.RequestComponent as ChargerRestartRequestComponent
import dispatcher.CoroutineDispatcherHolder as Scheduler
import request.flow.RequestConfig as RennoFenStationLockSettingsRequestComponent
import request.flow.RetryRequestConfig as RennoFenStationNameUpdateRequestComponent
import request.flow.RequestDependencies as RennoFenStationsRequestComponent

/**
 * The cache and stationsState hold the same list after every buildMiniCards call, because that
 * method writes both. setStationOn empties both.
 */
class HomeChargingStationRepository(
    val tracker: AnalyticsTracker,
    private val rennoFenStationLockSettingsRequestComponent: RennoFenStationLockSettingsRequestComponent,
    private val rennoFenStationNameUpdateRequestComponent: RennoFenStationNameUpdateRequestComponent,
    private val rennoFenStationsRequestComponent: RennoFenStationsRequestComponent,
    val cache: OKCacheWithDefault<List<RennoFenStation>>,
    internal val rennoFenConnectorStatusBackendComponent: StationStatusRemoteDataSource,
    private val rennoFenTransactionsComponent: RennoFenTransactionRefresher,
    private val rennoFenRestartChargerComponent: ChargerRestartRequestComponent,
    private val rennoFenChargerImageStore: ChargingStationFileDirectory,
    val scheduler: Scheduler,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : StationsRepositoryContract, ChargingStationMarker {
    /**
     * Last refresh launched by ensureRefreshJob, so that a caller arriving while it runs waits on
     * it instead of starting a second load.
     */
    private var job: Job? = null

    /** The station setting requests (the lock setting and the name) of the station edit flows. */
    val api = StationEditApi(rennoFenStationLockSettingsRequestComponent, rennoFenStationNameUpdateRequestComponent)

    /**
     * Starts empty and is replaced as a whole on each rebuild. Collectors of stationsStateFlow
     * only see the read-only view.
     */
    private val stationsState = MutableStateFlow(emptyList<RennoFenStation>())

    val stationsStateFlow: StateFlow<List<RennoFenStation>> = stationsState.asStateFlow()

    /**
     * Latest status per connector key. Entries are only added or replaced, never removed, so they
     * survive setStationOn and are laid over every later rebuild.
     */
    private val connectorStatuses: HashMap<EVConnectorStatusKey, EVConnectorStatus> =
        HashMap()

    init {
        // The connector statuses and the transactions are followed for the app's life: each update rebuilds the cards.
        appCoroutineScopeProvider.scope.launch { ChargerStatusLambda(this@HomeChargingStationRepository, 1).invoke(this) }
        appCoroutineScopeProvider.scope.launch { ChargerStatusLambda(this@HomeChargingStationRepository, 2).invoke(this) }
    }

    /**
     * Each transaction list rebuilds the cards from the cached stations, because the null first
     * argument makes buildMiniCards read the cache.
     */
    suspend fun collectTransactions() {
        rennoFenTransactionsComponent.transactions.collect {
            buildMiniCards(null, it)
        }
    }

    /**
     * Updates are handled one at a time in arrival order. Each runs the full merge in
     * onConnectorStatusUpdate before the next one is taken.
     */
    suspend fun collectConnectorStatuses() {
        rennoFenConnectorStatusBackendComponent.sharedUpdates.collect {
            onConnectorStatusUpdate(it)
        }
    }

    /**
     * Reads the cache, so it only finds stations from the last rebuild. It returns the first
     * station with that id, or null.
     */
    override fun findStationById(id: EVIdentifier): RennoFenStation? {
        val stations = cache.readCache()

        return stations.find { it.id == id }
    }

    /**
     * Returns the first cached station that owns a charger with this id, or null if no charger
     * matches.
     */
    override fun findStationByChargerId(chargerId: EVIdentifier): RennoFenStation? {
        val stations = cache.readCache()

        return stations.find { station ->
            station.chargers.any { charger -> charger.id == chargerId }
        }
    }

    override suspend fun setStationOn() {
        CrashReporter.debug("[RennoFenStatus]")
        // The cache is cleared before the empty list is emitted, so anyone reacting to the
        // emission and reading the cache also sees nothing.
        cache.removeCache()
        stationsState.emit(emptyList())
        rennoFenConnectorStatusBackendComponent.emitAndRemove()
    }

    //region REQUESTS

    private var requestState = RennoFenStationRequestAllowState.INIT
    /**
     * Serialises station loads with changes to requestState. Both functions that read or write the
     * state take this lock first.
     */
    private val requestMutex = Mutex()

    /**
     * Always loads, whatever the allow state says, and only then moves the state on. A load that
     * throws leaves the state unchanged.
     */
    suspend fun advanceRequestStateWithLock() {
        requestMutex.withLock {
            loadStationStatus()
            requestState = requestState.nextState()
        }
    }

    suspend fun ensureRefreshJob() {
        val topJob = job

        // An active job is joined rather than replaced, so concurrent callers share one load and
        // all return when it ends.
        if (topJob != null && topJob.isActive) {
            topJob.join()
            return
        }

        // The load is launched in the app scope, so cancelling the caller only cancels its join
        // and the load keeps running.
        job = appCoroutineScopeProvider.scope.launch {
            requestStationsWithLock()
        }
        job?.join()
    }

    private suspend fun requestStationsWithLock() {
        requestMutex.withLock {
            // When the state allows, it loads and leaves the state as it is. When it refuses,
            // nothing is loaded and the state only advances, so a later call may be allowed.
            when (requestState.getAllowRequest()) {
                true -> loadStationStatus()
                false -> requestState = requestState.nextState()
            }
        }
    }

    /**
     * Gives the charger [chargerId] the name [name] on the server, then loads the stations again so
     * that the new name shows.
     */
    suspend fun updateChargerName(chargerId: EVIdentifier, name: String) {
        rennoFenStationNameUpdateRequestComponent.apiClient.updateStationName(
            RennoFenStationNameRequest(chargerId.value, name)
        )
        // This reload goes through the allow state, so if the state refuses, the new name is sent
        // but the stations are not reloaded here.
        requestStationsWithLock()
    }

    /**
     * Restarts the charger [chargerId]: a cold flow of the request's loading, then a loaded Unit
     * once the server took it, or the error, shown through the error handler first.
     */
    fun restartCharger(chargerId: EVIdentifier): Flow<ValueProvider<*>> = flow(
        SwitchingSuspendLambda(rennoFenRestartChargerComponent, chargerId, null, 8)
            as suspend FlowCollector<ValueProvider<*>>.() -> Unit
    )

    suspend fun loadStationStatus() {
        CrashReporter.debug("[RennoFenStatus]")

        // Handling in the request's error handler is switched off before the request starts, for
        // this and every later request on that component.
        rennoFenStationsRequestComponent.requestErrorHandler.handlingEnabled = false
        // The loaded stations build the cards, and their connectors' statuses are watched from then on.
        rennoFenStationsRequestComponent.requestStations()
            .collect {
                // Each emission of the stations request is wrapped in ChargerLoaded and handed on
                // in the order it arrives.
                StatusFlowCollector(this, 2).emit(ChargerLoaded(it))
            }
    }

    /**
     * A null argument falls back to the matching cache: stations from this repository's cache,
     * transactions from the refresher's cache.
     */
    suspend fun buildMiniCards(
        stationsOrCached: List<RennoFenStation>?,
        transactionsOrCached: List<RennoFenTransaction>? = null
    ) {
        val newStationsOrCached = stationsOrCached ?: cache.readCache()
        val newTransactionsOrCached = transactionsOrCached
            ?: rennoFenTransactionsComponent.transactionCache.readCache()

        CrashReporter.verbose("[RennoFenMiniCard] $connectorStatuses")

        val statusList = connectorStatuses.values.toList()

        // Three passes, each copying stations, chargers and connectors, so the old list held by
        // the state flow is never changed in place.
        val updatedChargingStations = newStationsOrCached.map { station ->
            station.copy(
                chargers = station.chargers.map { charger ->
                    // update from statuses
                    val statuses = statusList.filter { status -> status.chargerId == charger.id }
                    charger.copy(
                        connectors = charger.connectors.map { connector ->
                            val status = statuses.firstOrNull { it.connectorId == connector.connectorId }
                            // Example: a stored status for charger A, connector 1, marked charging
                            // turns that connector's status into charging. Connector 2, with no
                            // stored status, keeps the status it already had.
                            if (status != null) {
                                connector.copy(
                                    status = status.status
                                )
                            } else {
                                CrashReporter.debug(
                                    "[RennoFenMiniCard] didnt match not applying status. " +
                                            "charger: ${charger.id}, " +
                                            "connector: ${connector.connectorId} " +
                                            "status: ${connector.status}"
                                )
                                connector
                            }
                        }
                    )
                }
            )
        }.map { station ->
            // update with bitmap
            station.copy(
                chargers = station.chargers.map { charger ->
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    // decodeFile returns null when the file at filesDir/<charger id>.jpg is
                    // missing or cannot be decoded, so that charger's picture becomes null.
                    val imageBitmap =
                        BitmapFactory.decodeFile("${rennoFenChargerImageStore.filesDir}/${charger.id}.jpg", options)
                    charger.copy(picture = imageBitmap)
                }
            )
        }.map { station ->
            station.copy(
                chargers = station.chargers.map { charger ->
                    charger.copy(
                        connectors = charger.connectors.map { connector ->
                            val transaction = newTransactionsOrCached.find {
                                // A transaction must match the station, the charger and the
                                // connector. The first match wins, and a connector with no match
                                // gets null, which clears any transaction it had.
                                it.chargingStationId == station.id &&
                                    it.chargerId == charger.id &&
                                    connector.connectorId == it.connectorId
                            }

                            connector.copy(transaction = transaction)
                        }
                    )
                }
            )
        }

        CrashReporter.verbose(
            "[RennoFenMiniCard] newStationsOrCached = ${newStationsOrCached.size}" +
                ", newTransactionsOrCached = ${newTransactionsOrCached.size}" +
                ", updatedChargingStations = ${updatedChargingStations.size}" +
                ", stationsWithTransactions = ${updatedChargingStations.size} "
        )
        CrashReporter.verbose(
            "[RennoFenMiniCard] ${
                updatedChargingStations.map {
                    it.chargers.map { ch ->
                        ch.connectors.map { co ->
                            ch.id to co.status
                        }
                    }
                }
            }"
        )
        // The cache is written before the emit, so a collector that calls findStationById on the
        // new emission gets the updated stations.
        cache.cache(updatedChargingStations)
        stationsState.emit(updatedChargingStations)
    }

    /**
     * Only called with statuses that were not stored before.
     */
    private suspend fun pollTransactions(statuses: ArrayList<EVConnectorStatus>) {
        val charging =
            statuses.filter { s -> s.status is EVChargingStatus.ConnectorStatus.charging }
        val transactions = rennoFenTransactionsComponent.transactionCache.readCache()
        // True only if a cached transaction matches a new status that is charging, by charger and
        // connector. An empty cache or no charging status gives false.
        val startedTransactionsExists = transactions.any { tr ->
            charging.any { cs -> cs.chargerId == tr.chargerId && cs.connectorId == tr.connectorId }
        }
        CrashReporter.debug(
            "[RennoFenTransactionRefresh] $startedTransactionsExists, ${transactions.size}, ${statuses.size}"
        )

        when (startedTransactionsExists && transactions.isNotEmpty()) {
            true -> {
                // if transaction exists with same charger and connector then dont fetch now
            }
            false -> {
                // Example: a new status says charger A, connector 1 is available, not charging.
                // The charging list is empty, so the check is false and a refresh is scheduled
                // with 5_000.
                rennoFenTransactionsComponent.scheduleRefresh(5_000)
            }
        }
    }

    internal suspend fun onConnectorStatusUpdate(updates: ConnectorsResult) {
        // Any result other than ConnectorsOk is dropped without touching the stored statuses or
        // the cards.
        if (updates !is ConnectorsOk) {
            return
        }

        CrashReporter.verbose("[RennoFenTransactionRefresh] $updates, ${connectorStatuses.values}")

        // statuses that are not known yet
        val newStartCharging = arrayListOf<EVConnectorStatus>()
        val status = updates.connectorStatuses
        // Compared by equality with every stored value, so a known connector whose status changed
        // counts as new, while an identical repeat does not.
        status.forEach { s ->
            val containsChargerAndConnector = connectorStatuses.values.contains(s)

            if (!containsChargerAndConnector) {
                newStartCharging.add(s)
            }
        }

        // Has to come after the check above, because once stored, every incoming status would
        // already be contained. When two statuses in one update share a key, the later one wins.
        status.forEach { connectorStatus ->
            connectorStatuses[connectorStatus.key] = connectorStatus
        }
        // Transactions are only considered when something changed, so identical repeats never
        // schedule a refresh.
        if (newStartCharging.isNotEmpty()) {
            pollTransactions(newStartCharging)
        }
        // Rebuilt from the cached stations and the refresher's transaction cache. The second
        // argument is null, so buildMiniCards reads the transaction cache.
        buildMiniCards(cache.readCache(), null)
    }

    //endregion

}
