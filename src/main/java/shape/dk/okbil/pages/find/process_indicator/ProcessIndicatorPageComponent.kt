/*
 * Builds and publishes the one page that a process indicator shows, choosing its source by the
 * indicator's kind: a rennoFen home-charging transaction with its charger and connector, a remote
 * EV charging session, a station transaction found in the activity ledger, or a station
 * transaction with an EV session as the fallback. Setup runs on the component's queue and
 * subscribes, under one shared observer key, to the map filter plus the sources for that kind.
 * Each notification goes through a setter that ignores equal values, stores the new one and calls
 * processPage. setCurrentPage then dispatches only non-null, changed pages on stream. Finished
 * purchases and EV sessions get delayed follow-up work off the queue, and stopObserving tears down
 * the keyed subscriptions and the coroutine scope.
 */
package shape.dk.okbil.pages.find.process_indicator

import android.content.Context
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.remote_sessions.EVChargingSessionError
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents
import dk.brarono.okbilistkit.components.models.ev_charging.transaction.EVChargingActivityLedgerSubscriber
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.R as DeviceR
import dk.brarono.okstationskit.entities.StationProtocol
import app.logging2.Logger2.AutoStartLogger
import app.bindingadapters.EntryPointLocator
import app.di2.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import evcharging.sessions.EVChargingSessionsComponent
import evcharging.sessions.SessionWatchComponent
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorPage
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorTransactionPurchaseState
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorTransactionState
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.StationActivityLedgerItemInterface
import app.charging2.HomeChargingRepository
import app.evcharging.model.EVIdentifier
import animation2.describeStatus
import app.bindings.AppContext
import app.bindings.DebugFeatureFlags
import xj.RennoFenChargingEntryPoint
import app.teldetra.ProgressTexts
import app.common.ObserverKey
import app.common.StateHolder

class ProcessIndicatorPageComponent constructor(
    val processIndicator: ProcessIndicatorComponentInterface.ProcessIndicator,
    private val activityLedgerComponent: ActivityLedgerComponentInterface,
    private val stationTransactionComponent: StationTransactionComponentProtocol,
    private val lifeCycleObserverComponent: LifeCycleEventsObserverComponentInterface,
    private val mapFilterSubscriberComponent: MapFilterSubscriberComponent,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val evChargingSessionsComponent: EVChargingSessionsComponent,
    private val roamingFeatureAvailability: DebugFeatureFlags
) : Component(), ProcessIndicatorPageComponentProtocol {

    /**
     * Title for evRemote and stationWithEV pages. It is also checked by
     * observeRennoFenStationAndConnector to decide whether a station lookup can be skipped.
     */
    private var chargingStationName: String? = null
    /**
     * A change here only triggers a page recompute; processPage does not read the filter.
     */
    private var currentFilter: MapFilter? = null
    /**
     * Last page dispatched on stream. It is null until the first complete page and never returns
     * to null, because setCurrentPage ignores null.
     */
    private var currentPage: ProcessIndicatorPage? = null

    /**
     * Read-only view used by equals and hashCode.
     */
    val pubCurrentPage: ProcessIndicatorPage?
        get() = currentPage

    /**
     * Changed only through set_stationTransactionState, which also recomputes the page.
     */
    private var _stationTransactionState: ProcessIndicatorTransactionState? = null

    //Represents an actual currentTransaction, cached until removed by time delay
    override val stationTransactionState: ProcessIndicatorTransactionState?
        get() = _stationTransactionState
    /**
     * Ledger item id paired with its purchase state, taken from the most recently matched station
     * ledger item. It is cleared five seconds after a complete or failed purchase whose id matched
     * the stored transaction state.
     */
    private var currentPurchaseState: Pair<String, ProcessIndicatorTransactionPurchaseState>? = null

    /**
     * Changed only through setEvSession.
     */
    private var evSession: EVChargingSession? = null

    /**
     * Only a non-null value that differs from the stored one is accepted, so assigning null never
     * clears the transaction. The page is recomputed first, and only then does watching of the
     * transaction's station start.
     */
    var rennoFenChargingTransaction: RennoFenTransaction? = null
        set(value) {
            if (field != value && value != null) {
                AutoStartLogger.verbose("[ProcessIndicator] New rennoFenChargingTransaction: $value for indicator: $processIndicator")
                field = value
                setCurrentPage(processPage())
                observeRennoFenStationAndConnector(value)
            }
        }
    /**
     * Its name becomes the rennoFen page title; without a charger, the transaction's charging
     * station id value is used instead.
     */
    var homeCharger: RennoFenCharger? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            setCurrentPage(processPage())
        }
    /**
     * Its AC/DC kind selects the charging subtitle, and rennoFen pages are built only once this is
     * non-null.
     */
    var homeConnector: RennoFenConnector? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            setCurrentPage(processPage())
        }
    /**
     * Resolved once, during construction. The casts throw ClassCastException if the located
     * objects are not of those types.
     */
    private val rennoFenChargingComponent = (EntryPointLocator.locateLazy(AppContext.context(), RennoFenChargingEntryPoint::class.java) as AppComponent).rennoFenChargingComponentProvider.get() as HomeChargingRepository
    var productType: ProductType? = null

    /**
     * Runs the rennoFen flow collections on the Default dispatcher. After stopObserving cancels
     * it, coroutines launched on it are cancelled at once.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Every subscription in this class uses this key, which lets stopObserving remove them by key.
     */
    private val observerKey = ObserverKey()

    // Stream callbacks are executed on the component's queue
    override val stream: StateHolder<ProcessIndicatorPage> = StateHolder { callback: () -> Unit ->
        async { callback() }
    }

    /**
     * Used by setupEVChargingSessionObserving to wait for a new EV session when no pending one
     * exists for the location.
     */
    private val activityLedgerSubscriber = EVChargingActivityLedgerSubscriber(activityLedgerComponent)

    init {
        // setupObserving posts to the queue once more, so the subscriptions are made two queue
        // hops after construction.
        async {
            setupObserving() //Note: Observing is performed async by using the component's queue
        }
    }

    /**
     * Records the chosen item's id and purchase state before returning, and returns null without
     * touching currentPurchaseState when nothing fits. Because the ledger callback stores the
     * returned state only afterwards, the id check in setCurrentPurchaseState compares against the
     * previously stored state.
     */
    private fun createProcessIndicatorTransactionState(ledgerActivities: List<ActivityLedgerItemInterface>, componentStation: StationProtocol): ProcessIndicatorTransactionState? {
        val fittingTransaction = this.extractFittingStationTransaction(ledgerActivities, componentStation)
        return fittingTransaction?.let {
            val state = ProcessIndicatorTransactionState.fromProductTypeFilterAndStatus(it.activityLedgerProductType, it)
            val purchaseId = it.activityLedgerItemID
            val purchaseState = ProcessIndicatorTransactionPurchaseState.fromStatus(it.activityLedgerItemStatus)
            setCurrentPurchaseState(Pair(purchaseId, purchaseState))
            state
        }
    }

    /**
     * Ongoing purchases win over all other items. Within each group, the item whose id equals the
     * stored state's id wins over the first in ledger order. Example: items A complete, B ongoing,
     * C ongoing; a stored id of C gives C, and a stored id of A gives B. A station matches on
     * either its id or its partner station id.
     */
    private fun extractFittingStationTransaction(ledgerActivities: List<ActivityLedgerItemInterface>, componentStation: StationProtocol): StationActivityLedgerItemInterface? {

        /** 1) get list of staionsTransactions */
        val ledgerStationActivities = ledgerActivities.filterIsInstance<StationActivityLedgerItemInterface>()

        /** 2) get list of transactions for this station */
        val ledgerStations = ledgerStationActivities.filter { it.activityLedgerStationID == componentStation.id || it.activityLedgerStationID == componentStation.partnerStationId }

        /** 3) get list of ongoing purchases */
        val ongoingPurchases = ledgerStations.filter { ProcessIndicatorTransactionPurchaseState.fromStatus(it.activityLedgerItemStatus) == ProcessIndicatorTransactionPurchaseState.purchaseOngoing }

        if (ongoingPurchases.isNotEmpty()) {
            val ongoingPurchase =
                    ongoingPurchases.firstOrNull { it.activityLedgerItemID == _stationTransactionState?.id} ?: ongoingPurchases.first()
            return ongoingPurchase
        }

        /** 4) return the current or else the first stationTransaction in remaining array */
        val otherStationTransactions = ledgerStations.filter { ProcessIndicatorTransactionPurchaseState.fromStatus(it.activityLedgerItemStatus) != ProcessIndicatorTransactionPurchaseState.purchaseOngoing }
        // Reached only when no item for this station is ongoing, so the stored id is kept if it is
        // still listed.
        if (otherStationTransactions.isNotEmpty()) {
            val currentActivityLedgerItem = otherStationTransactions.firstOrNull { it.activityLedgerItemID == _stationTransactionState?.id } ?: otherStationTransactions.first()
            return currentActivityLedgerItem
        }

        // No ledger item belongs to this station.
        return null
    }

    /**
     * Ignores an equal session, otherwise stores it and recomputes the page before any scheduling.
     * Each distinct session that is not pending payment hands itself to delayEvSessionUpdate on a
     * background executor.
     */
    private fun setEvSession(newValue: EVChargingSession?) {
        if (evSession == newValue) return
        AutoStartLogger.verbose("New EVSession: $newValue for indicator: $processIndicator")
        evSession = newValue
        setCurrentPage(processPage())

        newValue?.let {

            // A pending-payment session is what the session page treats as active
            // (Type.evSession), so only sessions past that stage get the delayed step.
            if (it.isPendingPayment().not()) {
                AutoStartLogger.verbose("creating delayed removal of evSession")
                val runnable = Runnable {
                    delayEvSessionUpdate(newValue, this)
                }
                ComponentKit.createBackgroundExecutor().execute(runnable)
            }

        }
    }

    /**
     * Equal states are ignored, so repeated ledger notifications don't redispatch. A null state is
     * stored, but for the station kind processPage then gives null, which setCurrentPage ignores,
     * so the previous page stays shown; stationWithEV falls back to the EV session.
     */
    internal fun set_stationTransactionState(newValue: ProcessIndicatorTransactionState?) {
        if (_stationTransactionState == newValue) {
            return
        }

        AutoStartLogger.verbose("New stationTransaction: $newValue for indicator: $processIndicator")
        _stationTransactionState = newValue

        setCurrentPage(processPage())
    }

    /**
     * Equal names are ignored; a new name changes the evRemote and stationWithEV titles via the
     * recompute.
     */
    internal fun setChargingStationName(newValue: String?) {
        if (chargingStationName == newValue) {
            return
        }

        AutoStartLogger.verbose("New chargingStationName: $newValue for indicator: $processIndicator")

        chargingStationName = newValue

        setCurrentPage(processPage())
    }

    private fun setCurrentFilter(newValue: MapFilter?) {
        if (currentFilter == newValue) {
            return
        }

        currentFilter = newValue

        setCurrentPage(processPage())
    }

    /**
     * Always stores the value, then returns early unless removal applies; the returns inside the
     * inline let leave this function. Example: ("42", purchaseComplete) while the stored state's
     * id is "42" schedules delayPurchaseStateUpdate, while ("42", purchaseOngoing) or ("7",
     * purchaseComplete) only logs.
     */
    private fun setCurrentPurchaseState(newValue: Pair<String, ProcessIndicatorTransactionPurchaseState>?) {
        currentPurchaseState = newValue
        newValue?.let {
            // Only a finished purchase of the current station transaction schedules its removal
            if (it.first != stationTransactionState?.id) {
                AutoStartLogger.verbose("stationTransactionState doesnt match purchase id return")
                return
            } else if (!listOf(ProcessIndicatorTransactionPurchaseState.purchaseComplete, ProcessIndicatorTransactionPurchaseState.purchaseFailed).contains(it.second)) {
                AutoStartLogger.verbose("purchase state not complete or failed return")
                return
            }
        } ?: AutoStartLogger.verbose("currentPurchaseState null return")

        // Also reached for null after the elvis log; this check keeps null from scheduling
        // anything.
        if (newValue != null) {
            AutoStartLogger.verbose("creating delayed removal of transactionState")
            val runnable = Runnable {
                delayPurchaseStateUpdate(this)
            }
            // The sleep in delayPurchaseStateUpdate runs on a background executor rather than on
            // the component's queue.
            ComponentKit.createBackgroundExecutor().execute(runnable)
        }
    }

    /**
     * Subscribes under observerKey to session lookup results. A success for this location sets
     * that session, a success for another station sets null, an error only logs, and a
     * cancellation changes nothing.
     */
    internal fun observeEVChargingSession(id: EVIdentifier) {
        (evChargingSessionsComponent as SessionWatchComponent).notificationSubscription.lookupPromise(this.observerKey).onNotification(dispatcher) { payload ->
            when (payload) {
                is Result.Success<*> -> {
                    val session = (payload.value as EVChargingSession)
                    // Example: while watching station X, a success for station Y clears evSession;
                    // for evRemote, processPage then yields null, so the last page stays shown.
                    setEvSession(if (session.chargingStationId == id) { payload.valueOrNull as EVChargingSession? } else null)
                }
                is Result.Error<*> ->  AutoStartLogger.debug("[EVTeldeTra] mismatched session: ${(payload.error as EVChargingSessionError).localizedMessage}")
                // A cancelled lookup changes nothing.
                Result.Cancelled -> Unit
            }
        }
    }

    /**
     * Each collected session value goes to RennoFenSessionCollector until the scope is cancelled.
     */
    private fun observeRennoFenSession(statusToken: String) {
        scope.launch {
            rennoFenChargingComponent.observeSession(statusToken).collect(RennoFenSessionCollector(this@ProcessIndicatorPageComponent))
        }
    }

    /**
     * Skips the lookup when both a station name and a connector are known. Otherwise it launches a
     * new station collection for the transaction's charging station on each call.
     */
    private fun observeRennoFenStationAndConnector(transaction: RennoFenTransaction) {
        AutoStartLogger.verbose("[ProcessIndicator]")
        if (chargingStationName != null && homeConnector != null) {
            return
        }

        scope.launch {
            rennoFenChargingComponent.observeStation(transaction.chargingStationId).collect(RennoFenStationCollector(this@ProcessIndicatorPageComponent, transaction))
        }
    }

    /**
     * Returns null while inputs are incomplete. For rennoFen both the transaction and the connector
     * are needed, and the early return skips the debug log.
     */
    internal fun processPage(): ProcessIndicatorPage? {
        var processedPage: ProcessIndicatorPage? = null
        when (processIndicator) {
            is ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen -> {
                val transaction = rennoFenChargingTransaction ?: return null
                val connector = homeConnector
                if (connector != null) {
                    // Charger name if known, else the charging station id's value.
                    val title = homeCharger?.let { it.name } ?: run { transaction.chargingStationId.value }
                    processedPage = createProcessIndicatorPage(transaction, title, connector)
                }
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.evRemote -> evSession?.let { session ->
                processedPage = createProcessIndicatorPage(session, this.chargingStationName ?: "")
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.station -> {
                // A null transaction state gives a null page.
                processedPage = stationTransactionState?.createProcessIndicatorPage()
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.stationWithEV -> {
                // The station transaction takes precedence; the EV session is used only while no
                // station transaction state exists, titled by the station name or else the
                // indicator's location id value.
                stationTransactionState?.let {
                    processedPage = it.createProcessIndicatorPage()
                } ?: run {
                        evSession?.let { session ->
                            processedPage = createProcessIndicatorPage(session, chargingStationName ?: (processIndicator as ProcessIndicatorComponentInterface.ProcessIndicator.stationWithEV).evChargingLocationId.value)
                        }
                    }
            }
        }
        AutoStartLogger.debug("updating process indicator for $processIndicator from: $currentPage -> $processedPage")
        return processedPage
    }

    /**
     * Leaving currentPage unchanged on null keeps the last page visible after its source clears.
     */
    internal fun setCurrentPage(newValue: ProcessIndicatorPage?) {

        // Abort if no change in current page:
        if (currentPage == newValue) return

        //Don't continue if we have no new value
        if(newValue == null) return

        AutoStartLogger.verbose("[ProcessIndicator] New page: $newValue for indicator: $processIndicator")

        currentPage = newValue
        // Subscriber callbacks for this dispatch are re-posted to the component's queue by the
        // stream's constructor block.
        stream.dispatch(newValue)
    }

    companion object {
        /**
         * Runs on a background thread: it sleeps 5000 ms, then clears currentPurchaseState on the
         * component's queue. An interrupt during the sleep skips the clearing. Clearing neither
         * recomputes nor redispatches the page.
         */
        internal fun delayPurchaseStateUpdate(processIndicatorPageComponent: ProcessIndicatorPageComponent) {
            try {
                Thread.sleep(5000)
                processIndicatorPageComponent.async {
                    processIndicatorPageComponent.currentPurchaseState = null
                }
            } catch (e: InterruptedException) {
            }
        }

        /**
         * The token is read before waiting 5 * 60 * 1000 = 300 000 ms (five minutes). The check
         * on the queue therefore compares against the session that was current when the removal
         * was scheduled. The wait suspends on the component's coroutine scope: a sleep would hold
         * a thread of the shared background pool (eight threads, which also deliver the network
         * answers) for the five minutes.
         */
        internal fun delayEvSessionUpdate(session: EVChargingSession, processIndicatorPageComponent: ProcessIndicatorPageComponent) {
            try {
                val sessionToken = session.chargingToken
                processIndicatorPageComponent.coroutineScope.launch {
                    delay(5 * 60 * 1000L)
                    processIndicatorPageComponent.async {
                        if (processIndicatorPageComponent.evSession?.chargingToken == sessionToken) {
                        }
                    }
                }
            } catch (ie: InterruptedException) {

            }
        }

        /**
         * Display text for finished and error statuses. null, unknown, forced,
         * stoppedBySuccesfulStopRequest and transactionStopped give the unspecified-reason title,
         * plugInsertTimeout gives the cable-insert-timeout subtitle, and cancelled gives the
         * cancelled title. Any other reason throws NoWhenBranchMatchedException out of page
         * building.
         */
        private fun stopReasonText(context: Context, reason: EVChargingStatus.StopReason?): String {
            return if (reason == null) {
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
            } else if (reason == EVChargingStatus.StopReason.unknown) {
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
            } else if (reason == EVChargingStatus.StopReason.forced) {
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
            } else if (reason == EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest) {
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
            } else if (reason == EVChargingStatus.StopReason.plugInsertTimeout) {
                context.getString(R.string.EV_PROGRESS_CABLE_INSERT_TIMEOUT_SUBTITLE)
            } else if (reason == EVChargingStatus.StopReason.transactionStopped) {
                context.getString(R.string.EV_PROGRESS_FINISHED_UNSPECIFIED_REASON_TITLE)
            } else if (reason == EVChargingStatus.StopReason.cancelled) {
                context.getString(R.string.EV_PROGRESS_CANCELLED_TITLE)
            } else if (reason == EVChargingStatus.StopReason.forced) {
                context.getString(R.string.EV_PROGRESS_CANCELLED_TITLE) + "_TODO_forced"
            } else if (reason == EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest) {
                context.getString(R.string.EV_PROGRESS_CANCELLED_TITLE) + "_TODO_stoppedBySuccesfulStopRequest"
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Subscribes to the map filter for every kind, then to the sources of this kind. EV setup
     * suspends while waiting for startChargingAt, so for evRemote and stationWithEV the station
     * name is set only after that wait ends.
     */
    fun setupObserving() {
        async {
            setupFilterObserving()

            when (processIndicator) {
                is ProcessIndicatorComponentInterface.ProcessIndicator.evRemote -> {
                    setupEVChargingSessionObserving(processIndicator.evChargingLocationId)
                    setupStationName(processIndicator.displayData)
                }

                is ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen -> {
                    observeRennoFenSession(processIndicator.statusToken)
                }

                is ProcessIndicatorComponentInterface.ProcessIndicator.station -> {
                    setupActivityLedgerObserving(processIndicator.station)
                    setupLifecycleObserving(processIndicator.station)
                }

                is ProcessIndicatorComponentInterface.ProcessIndicator.stationWithEV -> {
                    setupActivityLedgerObserving(processIndicator.station)
                    setupLifecycleObserving(processIndicator.station)
                    setupEVChargingSessionObserving(processIndicator.evChargingLocationId)
                    setupStationName(processIndicator.displayData)
                }
            }
        }
    }

    /**
     * Removes the filter, lifecycle, ledger and charging-station subscriptions keyed by
     * observerKey, then cancels the scope, which ends the rennoFen collections.
     */
    override fun stopObserving() {
        async {
            mapFilterSubscriberComponent.filterStream.evict(observerKey)
            lifeCycleObserverComponent.stopObserving(observerKey)
            activityLedgerComponent.stopObserving(observerKey)
            evChargingComponent.stopObservingChargingStation(observerKey)
            scope.cancel()
        }
    }

    /**
     * Equality follows the indicator and the current page, so two components stop being equal once
     * their pages diverge.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ProcessIndicatorPageComponent) {
            val equalIndicators = processIndicator == other.processIndicator
            val equalPages = pubCurrentPage == other.pubCurrentPage
            equalIndicators && equalPages
        } else false
    }

    override fun hashCode(): Int {
        // A null page hashes to 0, so before the first page the hash is the indicator's hash times
        // 31, and it changes with each new page.
        return processIndicator.hashCode() * 31 + pubCurrentPage.hashCode()
    }

    /**
     * Each ledger notification recomputes the transaction state from the full item list.
     */
    private fun setupActivityLedgerObserving(componentStation: StationProtocol) {
        activityLedgerComponent.items(observerKey).onNotification(dispatcher) { transactions ->
            set_stationTransactionState(createProcessIndicatorTransactionState(transactions, componentStation))
        }
    }

    private suspend fun setupEVChargingSessionObserving(id: EVIdentifier) {
        // Starts charging at id and waits for the result. Only a pending-payment session at the
        // same station leads to direct session watching; a failure, a null result or another
        // session waits for a new session from the ledger via NewEvSessionObserver.
        if ((evChargingSessionsComponent as SessionWatchComponent).startChargingAt(id).waitForResult().valueOrNull?.let { it.chargingStationId == id && it.isPendingPayment() } == true) {
            observeEVChargingSession(id)
        } else {
            activityLedgerSubscriber.observeNewEVSession().onNotification(dispatcher, NewEvSessionObserver(id, this))
        }
    }

    private fun setupFilterObserving() {
        // Repeated filters are dropped by setCurrentFilter.
        mapFilterSubscriberComponent.filterStream.lookupPromise(observerKey).onNotification(dispatcher) { mapFilter ->
            setCurrentFilter(mapFilter)
        }
    }

    private fun setupLifecycleObserving(componentStation: StationProtocol) {
        // Only foreground events act: each one fetches the active station transaction and passes
        // it, with this station, to LifecycleForegroundHandler on the queue.
        lifeCycleObserverComponent.observeLifeCycle(observerKey).onNotification(dispatcher) {
            if (it is LifecycleEvents.foreground) {
                stationTransactionComponent.activeTransaction().onValue(LifecycleForegroundHandler(this, componentStation), dispatcher)
            }
        }
    }

    private fun setupStationName(displayData: ProcessIndicatorComponentInterface.EVChargingStationDisplayData?) {
        // The road name follows a space, so a missing road name leaves a trailing space; for
        // example, name "Hub" without a road gives "Hub ". Without display data, the
        // charge-ongoing string is used.
        val title = displayData?.let {
            "${it.name} ${it.roadName ?: ""}"
        }
                ?: AppContext.context().getString(ObroNoR.string.PROCESS_INDICATOR_CHARGE_ONGOING)

        setChargingStationName(title)
    }

    internal fun createProcessIndicatorTransactionState(transaction: StationTransaction, componentStation: StationProtocol): ProcessIndicatorTransactionState? {
        // A null partner id becomes -1 for the comparison. Example: with station id 10 and no
        // partner, a transaction at 10 passes and one at 11 returns null.
        if (transaction.stationID != componentStation.id && transaction.stationID != (componentStation.partnerStationId
                        ?: -1)) return null
        return ProcessIndicatorTransactionState.fromStationTransaction(transaction)
    }


    /**
     * Builds the rennoFen page: the subtitle follows the session status, the colour and product
     * type are fixed, and the status text comes from describeStatus.
     */
    private fun createProcessIndicatorPage(indicator: RennoFenTransaction, title: String, rennoFenConnector: RennoFenConnector): ProcessIndicatorPage {
        val subTitle = when (val status = indicator.status) {
            is EVChargingStatus.SessionStatus.unknown,
            is EVChargingStatus.SessionStatus.initial -> {
                AppContext.context().getString(R.string.EV_PROGRESS_UNKNOWN_TITLE)
            }
            is EVChargingStatus.SessionStatus.pending -> {
                AppContext.context().getString(R.string.EV_HOME_PROGRESS_INDICATOR_WAIT_FOR_CABLE_TITLE)
            }
            is EVChargingStatus.SessionStatus.charging -> {
                val value = status.chargeAmount
                // AC shows energy and time, DC shows energy only, and a missing charge amount
                // gives the no-kWh subtitle for either.
                when (rennoFenConnector.acdc) {
                    EVPlug.ACDC.AC -> {
                        if (value == null)
                            AppContext.context().getString(R.string.EV_PROGRESS_INDICATOR_CHARGING_NO_KWH_SUBTITLE)
                        else
                            AppContext.context().getString(R.string.EV_PROGRESS_CHARGING_KWH_SUBTITLE_AC_INDICATOR, value.formatKilowattHours(), value.formatTime())
                    }
                    EVPlug.ACDC.DC -> {
                        if (value == null)
                            AppContext.context().getString(R.string.EV_PROGRESS_INDICATOR_CHARGING_NO_KWH_SUBTITLE)
                        else
                            AppContext.context().getString(R.string.EV_PROGRESS_CHARGING_KWH_SUBTITLE_DC_INDICATOR, value.formatKilowattHours())
                    }
                }
            }
            EVChargingStatus.SessionStatus.waitingForCharge -> {
                AppContext.context().getString(R.string.EV_HOME_PROGRESS_WAIT_FOR_CHARGE_TITLE)
            }
            is EVChargingStatus.SessionStatus.scheduled -> {
                val endDate = status.scheduledEnd
                val startDate = status.scheduledStart
                // Both dates give start-and-end text and only a start date gives start text; an
                // end date alone falls back to the generic text.
                if (endDate != null && startDate != null) {
                    AppContext.context().getString(R.string.EV_HOME_PROGRESS_WAIT_FOR_CHARGE_SCHEDULED_START_END_SUBTITLE, ProgressTexts.formatScheduledDate(AppContext.context(), startDate), ProgressTexts.formatScheduledDate(AppContext.context(), endDate))
                } else if (startDate != null) {
                    AppContext.context().getString(R.string.EV_HOME_PROGRESS_WAIT_FOR_CHARGE_SCHEDULED_START_SUBTITLE, ProgressTexts.formatScheduledDate(AppContext.context(), startDate))
                } else {
                    AppContext.context().getString(R.string.EV_PROGRESS_WAIT_FOR_CHARGE_SUBTITLE)
                }
            }
            is EVChargingStatus.SessionStatus.chargingSuspended -> {
                AppContext.context().getString(R.string.EV_HOME_PROGRESS_INDICATOR_SLOW_CHARGING_TITLE)
            }
            is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock -> {
                AppContext.context().getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_TITLE)
            }
            is EVChargingStatus.SessionStatus.finished -> {
                val errCode = status.stopReason
                stopReasonText(AppContext.context(), errCode)
            }
            is EVChargingStatus.SessionStatus.error -> {
                val errorCode = status.stopReason
                stopReasonText(AppContext.context(), errorCode)
            }
            EVChargingStatus.SessionStatus.unavailable -> {
                AppContext.context().getString(R.string.EV_PROGRESS_UNAVAILABLE_TITLE)
            }
            EVChargingStatus.SessionStatus.removeCable -> {
                AppContext.context().getString(R.string.EV_PROGRESS_REMOVE_CABLE_TITLE)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // An active transaction is shown as a running session and an inactive one as finished.
        val type = if (indicator.isActive) {
            ProcessIndicatorPage.Type.evSession
        } else {
            ProcessIndicatorPage.Type.evSessionFinished
        }
        val status = indicator.status.describeStatus(AppContext.context())
        return ProcessIndicatorPage(title, subTitle, DeviceR.color.app_cvi_maroon_700, type, ProductType.evCharging, status)
    }

    /**
     * Unlike the rennoFen page, the pending, waiting-for-charge and non-roaming no-kWh texts
     * include the connector's effective station number, and a scheduled status shows a fixed
     * title. The page type here follows isPendingPayment rather than an active flag.
     */
    private fun createProcessIndicatorPage(indicator: EVChargingSession, title: String): ProcessIndicatorPage {

        val s = indicator.status
        val connector = indicator.connector
        val context = AppContext.context()
        // A null roaming flag counts as not roaming.
        val isRoaming = indicator.isRoaming == true

        val subTitle = when {
            (s is EVChargingStatus.SessionStatus.unknown || s is EVChargingStatus.SessionStatus.initial) ->
                context.getString(R.string.EV_PROGRESS_UNKNOWN_TITLE)
            (s is EVChargingStatus.SessionStatus.pending) ->
                context.getString(R.string.EV_PROGRESS_WAIT_FOR_CABLE_TITLE, connector.effectiveStationNumber.toString())
            (s is EVChargingStatus.SessionStatus.charging) ->
                when (connector.acdc) {

                    EVPlug.ACDC.AC ->
                        s.chargeAmount?.let { value ->
                            context.getString(R.string.EV_PROGRESS_CHARGING_KWH_SUBTITLE_AC_INDICATOR, value.formatKilowattHours(), value.formatTime())
                        } ?: kotlin.run {
                            // Roaming sessions without a charge amount get the roaming text, which
                            // has no station number.
                            if (isRoaming) {
                                context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE_ROAMING)
                            } else {
                                context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE, connector.effectiveStationNumber.toString())
                            }
                        }
                    EVPlug.ACDC.DC ->
                        s.chargeAmount?.let { value ->
                            context.getString(R.string.EV_PROGRESS_CHARGING_KWH_SUBTITLE_DC_INDICATOR, value.formatKilowattHours())
                        } ?: kotlin.run {
                            if (isRoaming) {
                                context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE_ROAMING)
                            } else {
                                context.getString(R.string.EV_PROGRESS_CHARGING_NO_KWH_SUBTITLE, connector.effectiveStationNumber.toString())
                            }
                        }
                }
            (s is EVChargingStatus.SessionStatus.scheduled) ->
                context.getString(R.string.EV_HOME_PROGRESS_SCHEDULED_TITLE)
            (s is EVChargingStatus.SessionStatus.waitingForCharge) ->
                context.getString(R.string.EV_PROGRESS_WAIT_FOR_CHARGE_TITLE, connector.effectiveStationNumber.toString())
            (s is EVChargingStatus.SessionStatus.chargingSuspended) ->
                context.getString(R.string.EV_PROGRESS_SLOW_CHARGING_TITLE)
            (s is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock) ->
                context.getString(R.string.EV_PROGRESS_WAIT_CABLE_RELEASE_TITLE)
            (s is EVChargingStatus.SessionStatus.finished) ->
                stopReasonText(context, s.stopReason)
            (s is EVChargingStatus.SessionStatus.error) ->
                stopReasonText(context, s.stopReason)
            s == EVChargingStatus.SessionStatus.unavailable ->
                context.getString(R.string.EV_PROGRESS_UNAVAILABLE_TITLE)
            s == EVChargingStatus.SessionStatus.removeCable ->
                context.getString(R.string.EV_PROGRESS_REMOVE_CABLE_TITLE)
            else ->
                throw NoWhenBranchMatchedException()
        }

        // Logs the status with the chosen subtitle, which helps trace which branch above was
        // taken.
        AutoStartLogger.verbose("[EVStatus] status: $s, subTitle: $subTitle")

        return ProcessIndicatorPage(
                title,
                subTitle,
                DeviceR.color.app_cvi_maroon_700,
                if (indicator.isPendingPayment())
                    ProcessIndicatorPage.Type.evSession
                else
                    ProcessIndicatorPage.Type.evSessionFinished,
                ProductType.evCharging,
                s.describeStatus(AppContext.context()))
    }
}
