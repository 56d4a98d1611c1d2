/*
 * Gathers the home charging components behind the RennoFenFlowFactory interface. It republishes
 * the flag, scheduling, station, transaction and pricing flows of the injected components, and
 * answers station and charger reads only while the feature flag is enabled. Constructing it
 * launches three tasks on the given scope and dispatcher, and these end only with that scope. The
 * per-id observers return cold flows built from suspend lambdas, so no work runs until a collector
 * arrives, and each collection runs anew. The station and pricing components are cast to concrete
 * repository classes, so other implementations throw ClassCastException.
 */
package app.charging2

import app.analytics.flows.ChargingRepository
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.home_charging_station.StationsRepositoryContract as RennoFenStationComponent
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.pricing.EVPricingId
import telmenex.TelmeNexController
import telmenex.RennoFenSchedulingFeature
import app.rennofen.RennoFenTransactionRefresher
import pelsabex.PelsaBexRepository
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.Logger2 as Logger
import pricing.ElectricityPricingComponent
import app.adapters.PricingRepository
import app.calsalio.SuspendDispatchLambda
import app.chart.data.RequestComponent as RennoFenReceiptsComponent
import app.chart.data.ListMapper as QuickReceiptComponent
import ui.FlowAdapter

/**
 * Repository for managing home charging operations and state.
 *
 * This repository coordinates between various EV home charging components
 * including feature flags, charging stations, transactions, and pricing.
 */
class HomeChargingRepository(
    telmeNexFlagComponent: TelmeNexController,
    rennoFenSchedulingFeatureFlagComponent: RennoFenSchedulingFeature,
    rennoFenStationComponent: RennoFenStationComponent,
    rennoFenTransactionsComponent: RennoFenTransactionRefresher,
    rennoFenStartComponent: ChargingRepository,
    rennoFenStopComponent: PelsaBexRepository,
    rennoFenTorriLorComponent: QuickReceiptComponent,
    rennoFenReceiptsComponent: RennoFenReceiptsComponent,
    rennoFenElectricityPricingComponent: ElectricityPricingComponent, coroutineScope: CoroutineScope,
    changeChannelFlow: CoroutineDispatcher
) :
    RennoFenFlowFactory {
    /**
     * The components stay reachable as public properties. The lambdas below receive this
     * repository rather than the components, except the save lambda, which takes the transactions
     * component directly.
     */
    val featureFlags = telmeNexFlagComponent
    val schedulingFeatureFlags = rennoFenSchedulingFeatureFlagComponent
    val stationComponent = rennoFenStationComponent
    val transactionsComponent = rennoFenTransactionsComponent
    val startComponent = rennoFenStartComponent
    val stopComponent = rennoFenStopComponent
    val pricingComponent = rennoFenElectricityPricingComponent

    var job: Job? = null

    /**
     * Observable flow of the current EV home feature flag state.
     */
    override val featureFlagFlow =
        telmeNexFlagComponent.featureFlagFlow
    override val schedulingFlow =
        rennoFenSchedulingFeatureFlagComponent.featureFlagFlow
    /**
     * The cast runs during construction, so a station component that is not a
     * HomeChargingStationRepository makes the constructor throw ClassCastException before the init
     * tasks launch.
     */
    override val stationFlow =
        (rennoFenStationComponent as HomeChargingStationRepository).stationsStateFlow
    override val transactionsFlow =
        rennoFenTransactionsComponent.transactions
    /**
     * The same construction-time cast applies to pricing: the component must be a
     * PricingRepository.
     */
    override val pricingFlow =
        (rennoFenElectricityPricingComponent as PricingRepository).combinedPrices

    /**
     * Initializers run in declaration order, so these three tasks are launched once the flow
     * properties above are set (they read them on the given dispatcher). They live as long as the
     * passed scope.
     */
    init {
        // The three launches differ only in the trailing number given to each lambda, and all
        // three receive this repository.
        coroutineScope.launch(
            changeChannelFlow,
            block = ChargingTaskLambda(this, null, 0))
        coroutineScope.launch(
            changeChannelFlow,
            block = ChargingTaskLambda(this, null, 1))
        coroutineScope.launch(
            changeChannelFlow,
            block = ChargingTaskLambda(this, null, 2))
    }

    /**
     * Never returns normally.
     */
    suspend fun refreshSchedules(): Nothing =
        coroutineScope(RefreshSchedulesLambda(this, null))

    /**
     * Starts the scheduled charge [chargingToken] now (its update without a schedule): a cold flow
     * of the request's loading, its error or the started transaction.
     */
    suspend fun observeTransaction(chargingToken: String): Flow<ValueProvider<*>> =
        startComponent.updateCharge(chargingToken)

    /**
     * Builds the same charger lookup flow as observeCharger from stationId and chargerId, but
     * wraps it in a FlowAdapter with 1 instead of a SwitchingFlow; each collection repeats the
     * lookup.
     */
    override fun electricityPrices(
        stationId: EVIdentifier,
        chargerId: EVIdentifier
    ): FlowAdapter = FlowAdapter(
        flow(
            ChargerLookupLambda(
                this,
                stationId,
                chargerId,
                null
            )
        ),
        1
    )

    /**
     * Each call builds a separate cold flow, so two calls with the same id, as ChargingViewModel
     * makes, run two independent lookups once collected.
     */
    override fun observePricing(evPricingId: EVPricingId): Flow<ValueProvider<*>?> =
        flow(
            SuspendDispatchLambda(
                this,
                evPricingId,
                null,
                12
            )
        )

    /**
     * Cold flow of the station lookup for stationId; its element type is inferred from the lambda.
     */
    override fun observeStation(stationId: EVIdentifier) =
        flow(
            StationLookupLambda(
                this,
                stationId,
                null
            )
        )

    /**
     * Null when the flag is not enabled, when no station has stationId, when its charger list is
     * null, or when no charger id equals chargerId; of chargers sharing an id, the first wins.
     */
    override fun getCharger(
        stationId: EVIdentifier,
        chargerId: EVIdentifier
    ): RennoFenCharger? =
        when (featureFlags.getFeatureFlag()) {
            TelmeNexFlag.enabled ->
                (stationComponent as HomeChargingStationRepository)
                    .findStationById(stationId)
                    ?.chargers
                    ?.firstOrNull(predicate = { it.id == chargerId })

            else -> null
        }

    /**
     * Same gate as getCharger: null when the flag is off or no station has that id.
     */
    override fun getStation(id: EVIdentifier): RennoFenStation? =
        when (featureFlags.getFeatureFlag()) {
            TelmeNexFlag.enabled ->
                (stationComponent as HomeChargingStationRepository)
                    .findStationById(id)

            else -> null
        }

    /**
     * Unlike the single lookups, a disabled flag yields an empty list, not null. The cast's
     * element type is unchecked, so a cache holding other elements fails only where an element is
     * used; a value that is not a List throws here.
     */
    override fun getStations(): List<RennoFenStation> =
        when (featureFlags.getFeatureFlag()) {
            TelmeNexFlag.enabled ->
                (stationComponent as HomeChargingStationRepository)
                    .cache.readCache() as List<RennoFenStation>

            else -> emptyList()
        }

    override fun observeCharger(
        stationId: EVIdentifier,
        chargerId: EVIdentifier
    ): SwitchingFlow {
        Logger.tag("[RennoFen]")
        // Cold: the lookup runs only when this flow is collected, once per collection.
        val chargerFlow = flow(
            ChargerLookupLambda(
                this,
                stationId,
                chargerId,
                null
            )
        )
        return SwitchingFlow(
            chargerFlow,
            this,
            0
        )
    }

    /**
     * Manually triggers a refresh of the charging stations data.
     * Only executes if EV home feature is enabled.
     */
    override suspend fun refresh() {
        when (featureFlags.getFeatureFlag()) {
            TelmeNexFlag.enabled ->
                (stationComponent as HomeChargingStationRepository).ensureRefreshJob()

            else -> {}
        }
    }

    /**
     * The known transaction of the charging session with [statusToken], as the transaction list
     * changes; null while the list holds none for it.
     */
    fun observeSession(statusToken: String): Flow<RennoFenTransaction?> =
        transactionsComponent.transactions.map { transactions ->
            transactions.firstOrNull { it.statusToken == statusToken }
        }

    /**
     * Suspends until the save lambda finishes on the transactions component's dispatcher; the
     * lambda gets that component, not this repository.
     */
    override suspend fun saveTransaction(transaction: RennoFenTransaction) {
        withContext(
            transactionsComponent.dispatcher,
            SaveTransactionLambda(transactionsComponent, transaction, null)
        )
    }
}
