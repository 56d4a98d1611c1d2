/*
 * Merges three sources of ongoing activity into one set of indicators: a remote EV charging
 * session pending payment, active station transactions, and home charging transactions. Each
 * source's observer runs on the component's dispatcher, stores its latest value in its own field
 * and calls processState. processState rebuilds all three parts and assigns their union to
 * indicators, whose setter publishes only changed sets. Configuration is queued from init, and the
 * station and EV lookups block or wait while a rebuild runs.
 */
package dk.brarono.okbilistkit.components.models.process_indicator

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.dispatch
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import app.rennofen.RennoFenTransactionRefresher
import app.wash.api.ServiceLocator
import app.logging2.Logger2 as AppLog
import evcharging.sessions.EVChargingSessionsComponent
import app.common.ObserverKey
import app.common.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ProcessIndicatorComponent(
    private val stationActivityLedgerSubscriber: StationActivityLedgerSubscriberProtocol,
    private val stationComponent: OKStationsComponentProtocol,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val evChargingSessionsComponent: EVChargingSessionsComponent
) : ProcessIndicatorComponentInterface, Component() {

    /**
     * Holds the latest session only while it is pending payment, and is null otherwise, so
     * create(session) yields no EV indicator.
     */
    private var currentSession: EVChargingSession? = null

    // The home charging transactions: the list that the home charging repository hands on as its
    // transactions flow
    private val rennoFenChargingComponent: RennoFenTransactionRefresher =
        ServiceLocator.getComponent().rennoFenTransactionsComponentProvider.get()

    private val scope = CoroutineScope(Dispatchers.Default)

    // Stream notifications are run through the component's async queue
    override val stream = StateHolder<Set<ProcessIndicatorComponentInterface.ProcessIndicator>> { async { it() } }

    private val observerKey: ObserverKey = ObserverKey()

    override var indicators: Set<ProcessIndicatorComponentInterface.ProcessIndicator> = setOf()
        /**
         * Assigning an equal set is ignored, so rebuilds that change nothing send no duplicate
         * notification to stream observers.
         */
        private set(value) {
            if (field == value) return
            field = value
            stream.dispatch(value)
        }

    private var currentStationTransactions: Set<Int> = setOf()
    private var currentHomeChargingTransactions: List<String> = emptyList()

    /**
     * All three parts are rebuilt on every call, even when only one source changed, so each
     * rebuild repeats the station and location lookups.
     */
    private suspend fun processState() {
        val newEvChargingRemoteIndicators = create(currentSession)
        val newStationIndicators = create(currentStationTransactions)
        val newHomeChargingIndicators = create(currentHomeChargingTransactions)
        indicators = newEvChargingRemoteIndicators
            .plus(newStationIndicators)
            .plus(newHomeChargingIndicators)

        AppLog.logger.debug("[EVIssue] [ProcessIndicator] $indicators")
    }

    /**
     * The guard skips a rebuild when the filtered token list is unchanged, for example when the
     * tokens stay the same but an excluded transaction's status changes.
     */
    private fun setCurrentHomeChargingTransactions(value: List<String>) {
        if (currentHomeChargingTransactions == value) return
        currentHomeChargingTransactions = value
        // Indicators are recomputed before returning to the caller
        runBlocking { processState() }
    }

    init {
        // Runs configure on the component's async queue rather than inside the constructor.
        async { configure() }
    }

    /**
     * Starts the EV session collector first, then the home transaction collector, then the station
     * observer; each writes its field only through the dispatcher.
     */
    private fun configure() {
        setupEVSessionsObserving()
        scope.launch(dispatcher) {
            rennoFenChargingComponent.transactions.collect { transactions ->
                // Only home transactions that are still in progress get an indicator; set under
                // the component's lock, as the station updates are
                dispatcher.dispatch {
                    setCurrentHomeChargingTransactions(transactions
                        .filterNot {
                            // Error, finished and scheduled transactions are dropped; for three
                            // transactions where two have those statuses, one token remains.
                            when (it.status) {
                                is EVChargingStatus.SessionStatus.error,
                                is EVChargingStatus.SessionStatus.finished,
                                is EVChargingStatus.SessionStatus.scheduled -> true
                                else -> false
                            }
                        }
                        .map { it.statusToken })
                }
            }
        }
        setupStationTransactionObserving()
    }

    /**
     * Kept so stopEVSessionsObserving can cancel the session collector; tearDownEVIndicators can
     * then clear the EV indicator it left behind.
     */
    private var evSessionsJob: Job? = null

    private fun setupEVSessionsObserving() {
        evSessionsJob = scope.launch(dispatcher) {
            evChargingSessionsComponent.sessionUpdates.collect { stream ->
                dispatcher.dispatch {
                    // An Error is only logged and leaves currentSession and the indicators
                    // unchanged; other result kinds are ignored.
                    when (stream) {
                        is Result.Error -> AppLog.logger.debug(stream.error.toString())
                        is Result.Success -> {
                            // A session that is not pending payment clears currentSession, so the
                            // rebuild removes the EV indicator.
                            currentSession =
                                if (stream.value.isPendingPayment()) stream.value else null
                            processState()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupStationTransactionObserving() {
        // The observer key registers this component with the ledger stream; each notification
        // replaces the whole set of station ids.
        StateHolder.lookupPromise(stationActivityLedgerSubscriber.stream, observerKey).onNotification(
            dispatcher
        ) { activeStationTransactions ->
            currentStationTransactions = activeStationTransactions
            processState()
        }
    }

    private fun stopEVSessionsObserving() {
        evSessionsJob?.cancel()
    }

    /**
     * Clearing the session and rebuilding drops only the EV indicator; station and home indicators
     * are recomputed from their stored values.
     */
    private suspend fun tearDownEVIndicators() {
        currentSession = null
        processState()
    }

    /**
     * Returns an empty set for a null or non-pending session, and otherwise exactly one evRemote
     * indicator, even when the location lookup fails.
     */
    suspend fun create(session: EVChargingSession?): Set<ProcessIndicatorComponentInterface.ProcessIndicator> {

        AppLog.logger.debug("[EVIssue] $session")

        if (session == null || session.isPendingPayment().not()) {
            AppLog.logger.debug("[EVIssue] not shown indicator: session is not active.")
            return emptySet()
        }

        val locationResult = evChargingComponent
            .getChargingLocation(session.chargingStationId, session.source)
            .waitForResult()
            .valueOrNull

        // With a location, the name and street fill the display data; the street is null when the
        // location has no address.
        return if (locationResult != null) {
            AppLog.logger.debug("[EVIssue] shown indicator")
            setOf(
                ProcessIndicatorComponentInterface.ProcessIndicator.evRemote(
                    session = session,
                    displayData = ProcessIndicatorComponentInterface.EVChargingStationDisplayData(
                        name = locationResult.name,
                        roadName = locationResult.address?.street
                    )
                )
            )
        } else {
            AppLog.logger.debug("[EVIssue] not shown indicator: no charging location match: $locationResult")
            // Without a location, the indicator still appears but has null display data.
            setOf(
                ProcessIndicatorComponentInterface.ProcessIndicator.evRemote(
                    session = session,
                    displayData = null
                )
            )
        }
    }

    /**
     * The removal is published through the setter, but the next rebuild restores the indicator if
     * its source still reports it.
     */
    override fun remove(indicator: ProcessIndicatorComponentInterface.ProcessIndicator) {
        indicators = indicators.minus(indicator)
    }

    fun create(stationIds: Set<Int>): Set<ProcessIndicatorComponentInterface.ProcessIndicator> {
        // Ids whose lookup gives no value are dropped; for ids {1, 2} where only 1 resolves, one
        // station indicator results.
        val stations = stationIds.mapNotNull {
            stationComponent.okStationWith(it)
                .blockForResult(2.0)?.valueOrNull
        }
        return stations
            .map { station ->
                ProcessIndicatorComponentInterface.ProcessIndicator.station(
                    station
                )
            }
            .toSet()
    }

    /**
     * Creates one rennoFen indicator per token, and toSet collapses duplicate tokens into a single
     * indicator.
     */
    fun create(homeTransactions: List<String>): Set<ProcessIndicatorComponentInterface.ProcessIndicator> =
        homeTransactions.map { s ->
            ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen(
                s
            )
        }.toSet()
}
