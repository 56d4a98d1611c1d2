/*
 * Produces a stream of vehicle accounting states (loading, content, empty or error) from
 * consumption sheet data and keeps a cached copy for use while fresh data is loading or has
 * failed. Activity signals from charging sessions, transactions, parking and payment methods are
 * turned into refresh requests on a shared trigger. That trigger debounces or passes requests
 * straight on, then restarts the sheets info load. Each sheets info result is combined with sheet
 * order, sheet variants and the user id, then turned into chart cards and written to the cache
 * when a user id is present.
 */
package app.vehicles

import app.charging2.RennoFenFlowFactory
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ObserverKey
import app.common.LoadingState2
import app.common.StateHolder
import app.common.ValueProvider
import app.consumption2.CacheManager
import app.consumption2.SheetRepository
import app.logging2.Logger2
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.consumption_overview_domain.VisualisationData.BarChartVisualisationData
import dk.brarono.consumption_overview_domain.VisualisationData.LineChartVisualisationData
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.profile.user.vehiclesection.SheetResult
import dk.brarono.profile.user.vehiclesection.UserVehicleAccountingOverviewCacheData
import evcharging.sessions.SessionWatchComponent
import hz.i0_2
import hz.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kz.y
import kotlin.time.Duration.Companion.seconds
import java.util.Date

@OptIn(ExperimentalCoroutinesApi::class)
class ProfileVehicleAccountingDelegate(
    private val brareRixComponent: SheetRepository,
    private val brareRixDataComponent: CacheManager,
    private val userStoreComponentInterface: UserStoreComponentInterface,
    private val vehicleAccountingOverviewCache: OkCacheDataStore<UserVehicleAccountingOverviewCacheData>,
    stationsActivityLedgerSubscriber: StationActivityLedgerSubscriberProtocol,
    registeredPaymentComponent: RegisteredPaymentMethodComponentInterface,
    evChargingSessionsComponent: SessionWatchComponent,
    rennoFenComponent: RennoFenFlowFactory,
    parkingSessionsComponent: ParkingSessionsComponentProtocol,
) : ProfileVehicleAccountingDelegateInterface {
    /**
     * Has no replay and room for one buffered request, so a request made while the pipeline is
     * busy is kept, but further ones are rejected by tryEmit.
     */
    private val refreshTrigger: MutableSharedFlow<Boolean>
    private var loadedSheets: Set<BrareRixAppSheetIdentifier>
    private val userIdFlow: Flow<Int?>
    /**
     * Emits the number of registered payment methods; it is collected on its own and is not part
     * of activityFlow.
     */
    private val paymentMethodsFlow: Flow<Int>
    private val activityFlow: Flow<Unit>
    /**
     * The only sheets that get regular cards; order here does not matter, since buildCards keeps
     * the order of its input.
     */
    private val sheetIdentifiers: Array<BrareRixAppSheetIdentifier>
    override val state: Flow<VehicleAccountingState?>

    init {
        val transactionsViewModel = ObserverKey()
        val parkingViewModel = ObserverKey()
        // Non-immediate refresh requests are held this long before the sheets are reloaded.
        val refreshDebounce = 10.seconds
        val scope = CoroutineScope(i0_2.d() + u0_2.a)
        refreshTrigger = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
        loadedSheets = emptySet()
        val userFlow = userStoreComponentInterface.userFlow
        // The id is null when there is no remote user, and repeated user updates with the same id
        // are dropped, so they cause no refresh.
        userIdFlow = userFlow.map { user -> user.valueOrNull?.remoteUser?.id }.distinctUntilChanged()
        val stream = stationsActivityLedgerSubscriber.stream
        val transactionFlow = y.f<Any?> {
            StateHolder.lookupPromise(stream, transactionsViewModel).notificationFlow.collect { transaction -> send(transaction) }
        }.onStart { emit(null) }.distinctUntilChanged()
        val evChargingFlow = evChargingSessionsComponent.sessionUpdates
            .map { session -> session.valueOrNull?.status }
            .onStart { emit(null) }
            .distinctUntilChanged()
        // Only a change in the number of home charging transactions triggers a refresh.
        val rennoFenFlow = rennoFenComponent.transactionsFlow
            .map { transactions -> transactions.size }
            .distinctUntilChanged()
        // Mapping to the notification's class means only a change of notification kind counts as
        // activity, not changes within the same kind.
        val parkingFlow = parkingSessionsComponent.observeParkingSessions(parkingViewModel).notificationFlow
            .map { notification -> notification?.let { it::class } }
            .distinctUntilChanged()
        // Not deduplicated, so every emission, even with an unchanged count, requests a refresh.
        paymentMethodsFlow = registeredPaymentComponent.allPaymentMethodFlow.map { methods -> methods.size }
        // Needs a first value from rennoFenFlow and parkingFlow before it emits. The other two start
        // with values of their own.
        activityFlow = combine(evChargingFlow, rennoFenFlow, transactionFlow, parkingFlow) { _, _, _, _ -> Unit }
        val refreshDebounceMillis = refreshDebounce.inWholeMilliseconds
        // The first collection loads at once through the leading true. Example: non-immediate
        // requests at 0 s and 4 s give one load at 14 s, and an immediate request at 5 s would
        // load at once and drop the pending wait.
        val sheetsInfoFlow = refreshTrigger
            .onStart { emit(true) }
            // A non-immediate request waits for the debounce period; a newer request cancels the wait.
            .transformLatest { immediate ->
                if (!immediate) delay(refreshDebounceMillis)
                emit(immediate)
            }
            .conflate()
            .transformLatest {
                // A new trigger cancels the sheets info flow still running and starts a fresh one,
                // so only the newest load feeds state.
                emitAll(brareRixComponent.buildAppSheetsInfoFlow())
            }
        sheetIdentifiers = arrayOf(
            BrareRixAppSheetIdentifier.homeCharging,
            BrareRixAppSheetIdentifier.parking,
            BrareRixAppSheetIdentifier.charging,
            BrareRixAppSheetIdentifier.carWash,
            BrareRixAppSheetIdentifier.fueling,
        )
        val sheetsOrderInfoFlow = brareRixComponent.sheetsOrderInfoFlow.distinctUntilChanged()
        // A missing cache entry maps to an empty map, and the leading empty map keeps state from
        // waiting on the variants cache.
        val sheetVariantsFlow = brareRixComponent.sheetVariantsCache.cacheFlow
            .map { cached -> cached?.variants ?: emptyMap() }
            .onStart { emit(emptyMap()) }
            .distinctUntilChanged()
        // Emits only after each of the four flows has a value; until then collectors see only the
        // leading VehicleAccountingLoading.
        state = combine(
            sheetsInfoFlow,
            sheetsOrderInfoFlow,
            sheetVariantsFlow,
            userIdFlow,
        ) { sheetsInfo, sheetsOrderInfo, sheetVariants, userId ->
            transformAndCache(sheetsInfo, sheetsOrderInfo, sheetVariants, userId)
        }.onStart { emit(VehicleAccountingLoading) }

        Logger2.debug("[ProfileVehicleAccounting] Initializing delegate observers")
        Logger2.debug("[ProfileVehicleAccounting] Starting transaction observer")
        // The first combined activity value also counts, so a non-immediate refresh is requested
        // as soon as all four activity sources have emitted.
        scope.launch {
            activityFlow.collect { requestRefresh(immediate = false) }
        }
        Logger2.debug("[ProfileVehicleAccounting] Starting user observer")
        scope.launch {
            // The first user id, and each later change including logout to null, triggers a
            // refresh with no debounce.
            userIdFlow.collect { requestRefresh(immediate = true) }
        }
        Logger2.debug("[ProfileVehicleAccounting] Starting payments observer")
        scope.launch {
            paymentMethodsFlow.collect { requestRefresh(immediate = false) }
        }
    }

    internal fun requestRefresh(immediate: Boolean) {
        // Returns false when a request is already buffered and not yet taken; with no collector of
        // state the value is dropped, and no load takes place.
        val emitted = refreshTrigger.tryEmit(immediate)
        Logger2.debug("[ProfileVehicleAccounting] Refresh requested. immediate=$immediate emitted=$emitted")
    }

    /**
     * Maps one sheets info result to a state: loading shows the cached state or null, error shows
     * the cached state or VehicleAccountingError, and loaded data builds fresh sheets. vehicleId
     * receives the value from userIdFlow.
     */
    private suspend fun transformAndCache(
        state: ValueProvider<*>,
        sheetsOrderInfo: BrareRixAppSheetsOrderInfo,
        sheetVariants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>,
        vehicleId: Int?,
    ): VehicleAccountingState? {
        Logger2.debug("[ProfileVehicleAccounting] Transforming data state=${state::class.simpleName} userId=$vehicleId")
        return when (state) {
            is LoadingState2 -> readCache(sheetVariants)
            is ErrorState -> readCache(sheetVariants) ?: VehicleAccountingError
            is ChargerLoaded -> {
                // The loaded value must be a BrareRixAppSheetsInfo, otherwise the cast
                // throws.
                val data = state.value as BrareRixAppSheetsInfo
                // The sheets info carries no reference date, so the sheets are built for the current
                // time.
                val date = Date()
                val result = fetchSheets(data, date, sheetsOrderInfo, sheetVariants)
                // Cache writes happen only when a user id is present, so results computed with no
                // user never replace cached data.
                if (vehicleId != null) {
                    when (result) {
                        is VehicleAccountingContent -> {
                            Logger2.debug(
                                "[ProfileVehicleAccounting] Writing content vehicle accounting state to cache. " +
                                    "cards=${result.cards.size} sheetResults=${result.sheetResults.size}",
                            )
                            vehicleAccountingOverviewCache.cache(
                                data = UserVehicleAccountingOverviewCacheData(
                                    isEmptyState = false,
                                    sheetResults = result.sheetResults,
                                ),
                            )
                        }
                        VehicleAccountingEmpty -> {
                            Logger2.debug("[ProfileVehicleAccounting] Writing empty vehicle accounting state to cache")
                            vehicleAccountingOverviewCache.cache(
                                data = UserVehicleAccountingOverviewCacheData(
                                    isEmptyState = true,
                                    sheetResults = emptyList(),
                                ),
                            )
                        }
                        // fetchSheets never returns this state; the branch is only there to make
                        // the when exhaustive.
                        VehicleAccountingLoading -> {
                            Logger2.debug("[ProfileVehicleAccounting] Skipping cache write for loading state")
                        }
                        VehicleAccountingError -> {
                            Logger2.debug("[ProfileVehicleAccounting] Skipping cache write for error state")
                        }
                    }
                } else {
                    Logger2.debug("[ProfileVehicleAccounting] Skipping cache write because no user is logged in")
                }
                result
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    internal suspend fun readCache(
        sheetVariants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>,
    ): VehicleAccountingState? {
        Logger2.debug("[ProfileVehicleAccounting] Reading cached vehicle accounting state")
        // A missing entry returns null, which transformAndCache shows directly while loading and
        // turns into VehicleAccountingError on failure.
        val data = vehicleAccountingOverviewCache.readCache() as UserVehicleAccountingOverviewCacheData?
            ?: return run {
                Logger2.debug("[ProfileVehicleAccounting] Cache miss for vehicle accounting state")
                null
            }
        Logger2.debug(
            "[ProfileVehicleAccounting] Cache hit. isEmptyState=${data.isEmptyState} " +
                "sheetResults=${data.sheetResults.size}",
        )
        // Only the raw sheet results are cached, so cards are rebuilt here with the current
        // variants, not the ones used when writing.
        return if (data.isEmptyState) {
            VehicleAccountingEmpty
        } else {
            VehicleAccountingContent(
                cards = buildCards(data.sheetResults, sheetVariants),
                sheetResults = data.sheetResults,
            )
        }
    }

    /**
     * Fetches each shown sheet one after another, in the order from sheetsOrderInfo, and picks
     * Content, Empty or Error from the outcome.
     */
    internal suspend fun fetchSheets(
        data: BrareRixAppSheetsInfo,
        date: Date,
        sheetsOrderInfo: BrareRixAppSheetsOrderInfo,
        sheetVariants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>,
    ): VehicleAccountingState {
        val sheets = data.appSheetInfoList
        // An empty sheets info list counts as empty content, not as an error.
        if (sheets.isEmpty()) return VehicleAccountingEmpty
        // This local list shadows the sheetIdentifiers field; buildCards filters with the field.
        val sheetIdentifiers = sheetsOrderInfo.shownSheets.toMutableList()
        // Sheets are built as a monthly summary covering CONSUMPTION_PERIOD_MONTH_COUNT months.
        val visualisationPeriod = ConsumptionPeriodBuilder.monthSummary(CONSUMPTION_PERIOD_MONTH_COUNT)
        var hadSheetFetchErrors = false
        val sheetResults = sheetIdentifiers.mapNotNull { sheetIdentifier ->
            val variant = sheetVariants[sheetIdentifier] ?: brareRixComponent.getSheetVariant(
                sheetIdentifier = sheetIdentifier,
            )
            // A shown sheet with no matching entry in the sheets info is skipped without being
            // counted as an error.
            val sheetInfo = sheets.find { it.sheetIdentification == sheetIdentifier } ?: return@mapNotNull null
            // Suspends until the sheet flow produces its first non-loading value, or returns null
            // if the flow completes first.
            val fetched = brareRixComponent.buildSheetFlow(
                sheetIdentifier = sheetIdentifier,
                variant = variant,
                visualisationPeriod = visualisationPeriod,
                targetDate = date,
            ).firstOrNull { it !is LoadingState2 }
            when (fetched) {
                is ChargerLoaded<*> -> SheetResult(sheetIdentifier, fetched.value as BrareRixAppSheet, sheetInfo)
                is ErrorState -> {
                    hadSheetFetchErrors = true
                    Logger2.error(
                        fetched.error,
                        "[ProfileVehicleAccounting] Failed to fetch sheet %s for vehicle accounting",
                        sheetIdentifier,
                    )
                    null
                }
                // The sheet flow completed with no loaded or error value.
                null -> {
                    hadSheetFetchErrors = true
                    Logger2.warn(
                        "[ProfileVehicleAccounting] Sheet %s completed without non-loading state",
                        sheetIdentifier,
                    )
                    null
                }
                is LoadingState2 -> {
                    hadSheetFetchErrors = true
                    Logger2.warn(
                        "[ProfileVehicleAccounting] Unexpected loading state for sheet %s after filtering",
                        sheetIdentifier,
                    )
                    null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Example: three shown sheets that all fail give VehicleAccountingError, but when none of
        // them is found in the sheets info there are no errors, and the result further down is
        // VehicleAccountingEmpty.
        if (sheetResults.isEmpty() && hadSheetFetchErrors) {
            Logger2.warn("[ProfileVehicleAccounting] Returning error state because all sheet fetches failed")
            return VehicleAccountingError
        }
        val buildCards = buildCards(sheetResults, sheetVariants)
        // Example: one sheet fails and two load with only zero values, so no card has data and the
        // result is Error; with no failures the same values give Empty.
        return if (buildCards.any { it.hasData }) {
            VehicleAccountingContent(
                cards = buildCards,
                sheetResults = sheetResults,
            )
        } else if (hadSheetFetchErrors) {
            Logger2.warn(
                "[ProfileVehicleAccounting] Returning error state because final cards are empty and sheet fetch errors occurred",
            )
            VehicleAccountingError
        } else {
            VehicleAccountingEmpty
        }
    }

    /**
     * Keeps cards for the listed sheet kinds in their incoming order, moves those with data to the
     * front and puts the total spending card last.
     */
    private fun buildCards(
        sheetResults: List<SheetResult>,
        sheetVariants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>,
    ): List<VehicleAccountingCardData> {
        // totalSpending is left out here because sheetIdentifiers does not list it; it is added
        // separately below.
        val filteredSheets = sheetResults.filter { it.identifier in sheetIdentifiers }
        val cards = filteredSheets.mapNotNull {
            buildCard(result = it, sheetVariants = sheetVariants)
        }
        val scrollableCards = cards.filter { it.hasData }
        val nonScrollableCards = cards.filterNot { it.hasData }
        // Example: input fueling, parking, carWash with only parking holding data gives parking,
        // fueling, carWash.
        val rearrangedCards = ArrayList<VehicleAccountingCardData>().apply {
            addAll(scrollableCards)
            addAll(nonScrollableCards)
        }
        // The total spending card is appended only when at least one other card exists, so a
        // result with only total spending gives no cards.
        return if (rearrangedCards.isNotEmpty()) {
            val totalSpendingSheet = sheetResults.find {
                it.identifier == BrareRixAppSheetIdentifier.totalSpending
            }
            val card = totalSpendingSheet?.let {
                buildCard(result = it, sheetVariants = sheetVariants)
            }
            if (card != null) {
                rearrangedCards.add(card)
                rearrangedCards
            } else {
                rearrangedCards
            }
        } else {
            rearrangedCards
        }
    }

    /**
     * Returns null for table sheets and for sheets without visualisation data, so mapNotNull in
     * buildCards leaves them out.
     */
    private fun buildCard(
        result: SheetResult,
        sheetVariants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>,
    ): VehicleAccountingCardData? {
        val sheet = result.sheet
        val identifier = result.identifier
        val sheetInfo = result.sheetInfo
        val sheetType = sheet.sheetType

        if (sheetType == BrareRixSheetType.elementTable) return null

        val v = sheet.visualisationData ?: return null
        val variant = sheetVariants[identifier] ?: brareRixComponent.getSheetVariant(identifier)

        // Bar and line charts both become the last MAX_VEHICLE_ACCOUNTING_BAR_COUNT points; any
        // other chart kind gives no bars.
        val lastValues: List<BarData> = when (v) {
            is BarChartVisualisationData -> v.barChartColumnList
                .takeLast(MAX_VEHICLE_ACCOUNTING_BAR_COUNT)
                .map {
                    BarData(
                        value = it.columnValue,
                        label = it.columnLabel,
                    )
                }
            is LineChartVisualisationData -> v.lineChartPointList
                .takeLast(MAX_VEHICLE_ACCOUNTING_BAR_COUNT)
                .map {
                    BarData(
                        value = it.yValue,
                        label = it.xLabel,
                    )
                }
            else -> emptyList()
        }
        // A card has data only if some shown value is above zero, so all-zero or negative values
        // count as no data.
        val hasAnyValue = lastValues.any { it.value > 0.0 }
        // The chart's own vertical max is used when positive; otherwise the largest shown value is
        // used. Example: max 0 with bars 12, 30 and 5 gives 30; with no bars it is 0.
        val yAxisMax = when (v) {
            is BarChartVisualisationData -> v.verticalMax
            is LineChartVisualisationData -> v.verticalMax
            else -> 0.0
        }.takeIf { it > 0.0 } ?: lastValues.maxOfOrNull { it.value } ?: 0.0
        return VehicleAccountingCardData(
            id = result.identifier,
            title = sheet.sheetName,
            variant = variant,
            bars = lastValues,
            verticalMax = yAxisMax,
            colorScheme = sheetInfo.sheetColorScheme,
            hasData = hasAnyValue,
        )
    }

    companion object {
        /**
         * Both the summary period length and the number of bars per card are set to three.
         */
        private const val CONSUMPTION_PERIOD_MONTH_COUNT = 3
        private const val MAX_VEHICLE_ACCOUNTING_BAR_COUNT = 3
    }
}
