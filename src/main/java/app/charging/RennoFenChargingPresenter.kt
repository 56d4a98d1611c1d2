package app.charging

import analytics2.DelegatingHomeChargingTracker
import app.chargers.ChargersRepository
import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenConnector
import kotlinx.coroutines.flow.Flow
import app.evcharging.model.EVIdentifier
import app.galvezo.ChargerCache
import app.teldetra.ProgressIdleEvent
import app.teldetra.RennoFenPriceDetails
import app.ui.components.EndAlignedLayout
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.feature.charging_flow.connector_overview.RennoFenTransactionUiState
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import evcharging.sessions.ChargingSessionSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home charger's connector overview for one station ([chargerId] holds the station's
 * identifier, the one [RennoFenFlowFactory.getStation] and observeStation take). The page starts
 * as null in [stateFlow]; writers build on [uiState] until the first station arrives.
 * [ignoreUnlockTimer] holds the per-connector flags that skip the unlock wait; a connector whose
 * flag is set shows without the auto-start lock.
 */
class RennoFenChargingPresenter(
    val tracker: DelegatingHomeChargingTracker,
    val locationComponent: LocationComponentInterface,
    val chargerRepository: ChargersRepository,
    val sessionSource: ChargingSessionSource,
    val chargerId: EVIdentifier,
    val scope: CoroutineScope,
    val chargingComponent: RennoFenFlowFactory,
    val ignoreUnlockTimer: ChargerCache,
) {
    /** State updates and transaction sorting run here, off the main thread. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** The connector a start was requested on; null while no start is in progress. */
    var selectedConnector: EVUniqueConnectorIdentifier? = null

    val uiState = RennoFenConnectorOverviewPage(
        homeStation = null,
        stationId = chargerId,
        transaction = null,
        activeCharge = null,
        currentTransactions = emptyList(),
        newlyAddedTransactions = emptyList(),
        connectorPages = emptyList(),
        startChargeRequest = null,
        scheduleEnabled = false,
        isCableConnected = null,
        priceDetailsState = RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE),
        transactionUiState = RennoFenTransactionUiState.IDLE,
        forcedDismiss = false,
    )

    val stateFlow = MutableStateFlow<RennoFenConnectorOverviewPage?>(null)

    val pageState: StateFlow<RennoFenConnectorOverviewPage?> = stateFlow.asStateFlow()

    /**
     * Status of the connector a charge was last asked on: the charge-now actions set it before
     * they start or reschedule the charge. Null before any.
     */
    var status: EVChargingStatus.ConnectorStatus? = null

    init {
        scope.launch {
            chargingComponent.observeStation(chargerId).collect(StationResultCollector(this@RennoFenChargingPresenter, this))
        }
        scope.launch {
            ConnectorOverviewCollector(0, this@RennoFenChargingPresenter).run()
        }
        scope.launch {
            ConnectorOverviewCollector(1, this@RennoFenChargingPresenter).run()
        }
    }

    /**
     * One page per connector of every charger. The selected connector shows loading, and no
     * connector can be tapped while a start is in progress.
     */
    fun buildConnectorItems(station: RennoFenStation): List<RennoFenConnectorPage> =
        station.chargers.flatMap { charger ->
            charger.connectors.map { connector ->
                val key = EVUniqueConnectorIdentifier(station.id, charger.id, connector.connectorId)
                RennoFenConnectorPage(
                    loading = selectedConnector == key,
                    interactable = selectedConnector == null && connector.homeChargerCanStartCharging,
                    charger = charger,
                    connector = connector,
                    ignoreLockSetting = ignoreUnlockTimer.entries[key] == true,
                )
            }
        }

    /**
     * Starts a charge now on [connector] of charger [chargerId] at station [stationId]: a cold flow
     * of the start's loading, its error or the started transaction.
     */
    suspend fun fetchStatus(
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        connector: RennoFenConnector,
    ): Flow<ValueProvider<*>> =
        (chargingComponent as HomeChargingRepository).startComponent.startCharge(stationId, chargerId, connector.connectorId)

    /**
     * Shows one step of a start or update of a transaction on the page: loading, an error (the
     * selected connector is released) or the transaction itself, which is saved first. While no
     * transaction came, the page shows [fallback].
     */
    suspend fun applyTransactionEvent(event: ValueProvider<*>, fallback: RennoFenTransaction? = null) {
        var transaction: RennoFenTransaction? = fallback
        val transactionUiState = when (event) {
            is LoadingState2 -> RennoFenTransactionUiState.LOADING
            is ErrorState -> {
                selectedConnector = null
                RennoFenTransactionUiState.ERROR
            }
            is ChargerLoaded<*> -> {
                val loaded = event.value as RennoFenTransaction
                chargingComponent.saveTransaction(loaded)
                transaction = loaded
                RennoFenTransactionUiState.IDLE
            }
            else -> RennoFenTransactionUiState.IDLE
        }
        stateFlow.update {
            val page = it ?: uiState
            val homeStation = page.homeStation
            page.copy(
                transaction = transaction,
                connectorPages = if (homeStation != null) buildConnectorItems(homeStation) else emptyList(),
                transactionUiState = transactionUiState,
            )
        }
    }

    /**
     * Seeds the transactions the page already knows; only those the station shows later count as
     * newly added.
     */
    operator fun invoke(knownTransactions: List<RennoFenTransaction>) {
        stateFlow.update {
            (it ?: uiState).copy(
                activeCharge = null,
                currentTransactions = knownTransactions,
                newlyAddedTransactions = emptyList(),
            )
        }
    }

    /**
     * Asks for a start on the given charger's connector (the page was opened for it). Nothing is
     * asked when the station has no such connector.
     */
    operator fun invoke(chargerId: EVIdentifier, connectorId: Int) {
        val connector = chargingComponent.getCharger(this.chargerId, chargerId)
            ?.connectors?.firstOrNull { it.connectorId == connectorId } ?: return
        stateFlow.update {
            (it ?: uiState).copy(
                startChargeRequest = connector to EVUniqueConnectorIdentifier(this.chargerId, chargerId, connectorId),
            )
        }
    }
}
