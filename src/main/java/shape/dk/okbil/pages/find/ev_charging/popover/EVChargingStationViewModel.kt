/*
 * Drives the popover for one EV charging station. It observes pages from a page component built
 * from the flow input and renders each page into observable fields, the header state and a diffed
 * list of connector cells. A tapped or scanned connector becomes an EVChargingProduct that
 * resolves the promise handed out by product(). Pages reach pageFlow through observePage, and
 * collectors on pageFlow and on the filter cell's flow call renderCurrentPage, which re-renders
 * the latest page on the main thread. Errors reset the selection and show a message dialog, while
 * collapse, back press and dismiss fail the promise as cancelled and handleBackPressEvent cancels
 * the coroutine scope.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import app.bindings.AppContext
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogButton
import dialogs.InnerIconDialog
import dialogs.MessageDialogViewModel
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.NavigationIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.pc_2
import app.services.AppServices
import app.ui.common.BaseActivity2
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.cachekit.OKCacheWithDefault
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheProvider
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import evcharging.flow.CircleShadowHelper
import evcharging.flow.DefaultFlowState
import evcharging.flow.NoPendingResult
import evcharging.flow.SelectedConnector
import evstation.EVChargingFlowComponentProtocol
import evcharging.flow.EVChargingFlowViewModelProvider
import evstation.EVChargingProductProvider
import evcharging.flow.EVChargingStationPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import app.logging2.Logger2 as Logger
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.dialogs.MessageDialogPresenter
import app.popover.DaldaTraHeaderState
import app.dispatch3.ProductSelectionCallbacks
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugActivity
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsComposeState
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsComposeStateImpl
import app.action.EventDispatcher
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderError
import torsaria.flowcomponents.ev2.EVChargingFlowInput

/**
 * Preference key for the restriction tooltip flag; hasShownTooltipCache is built with the same
 * text as a literal rather than with this constant.
 */
const val EVCHARGING_TOOLTIP_PREFFERENCE_KEY = "EVChargingStationViewModel_Tooltip_Shown"

/**
 * Implements DaldaTraItem for the popover card callbacks and ProductSelectionCallbacks, so a
 * caller can ask for a product with product() and clear it with resetProductSelection();
 * pageComponent is created from the factory once per view model.
 */
class EVChargingStationViewModel(
    private val evChargingFlowInput: EVChargingFlowInput,
    val brameZaComponent: BrameZaComponentProtocol,
    private val userLocationComponent: UserLocationComponentProtocol,
    private val evChargingGuideVisibilityCache: EVSelbeRixGuideVisibilityCacheProvider,
    val microOnboardingFlowComponent: MicroOnboardingFlowComponent,
    val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    private val eVChargingStationPageComponentFactory: EVChargingFlowViewModelProvider,
    val filterConnectorCellVM: EVChargingConnectorsFilteredCellViewModel
) : ViewModel(),
    DaldaTraItem,
    ProductSelectionCallbacks {

    /**
     * Counts taps in openDebugMenuWithStation; every fourth counted tap opens the debug screen in
     * a non-release build.
     */
    private var tapCounter = 0

    /**
     * Call waiting for the dialog to expand; onDialogState clears it before running it, so it runs
     * at most once.
     */
    private var quedPaymentMethodDialogCall: (() -> Unit)? = null

    /**
     * Promise from the latest product() call, resolved by renderPage or startCharging and failed
     * on cancel, collapse or a scan from another station; until product() is called it is null and
     * the ?. calls on it do nothing.
     */
    private var productSelectionPromise: Promise<EVChargingProduct, Throwable, Any?>? = null

    /**
     * Main.immediate runs launched work at once when already on the main thread, and SupervisorJob
     * keeps one failed child from cancelling the others; handleBackPressEvent cancels the whole
     * scope.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Every page, scan lookup, retry, observation stop and location permission request goes
     * through this one component.
     */
    private val pageComponent: EVChargingFlowComponentProtocol =
        eVChargingStationPageComponentFactory.createComponent(evChargingFlowInput)

    /**
     * Compose-side state that renderPage feeds with page data, the connector cells and the ETA,
     * and that is read for canShowRestriction.
     */
    val stationDetailsState: EVChargingStationsComposeState = EVChargingStationsComposeStateImpl(false)

    /**
     * Last state passed to onDialogState; the _showRestrictions setter only tries the tooltip
     * while this is an ExpandedDialogState.
     */
    private var dialogState: DialogState? = null

    val viewState: ObservableField<ViewState> = ObservableField()

    /**
     * Connector the user chose; renderPage marks the cell whose station id, evse id and connector
     * id equal it, and while it is null each connector that can start charging gets the other flag
     * instead.
     */
    private var selectedConnector: EVUniqueConnectorIdentifier? = null

    /**
     * True when QR is enabled in the app config, or when the station has a QR code and the user
     * has arrived; with QR disabled, hasQRCode true and hasArrived false it is false.
     */
    val showQrSection = ObservableBoolean()

    /**
     * Binding mirror of _showRestrictions, written only by that property's setter.
     */
    private val showRestriction = ObservableBoolean(false)

    /**
     * renderPage writes this from station.hasAccessRestriction on every render; the setter copies
     * it to showRestriction and, while the dialog is expanded, may show the access restriction
     * tooltip.
     */
    private var _showRestrictions: Boolean = false
        set(value) {
            field = value
            showRestriction.set(value)
            if (dialogState is ExpandedDialogState) {
                showAccessRestrictionTooltipIfNeeded()
            }
        }

    /**
     * Stored flag that the tooltip has been shown; showAccessRestrictionTooltipIfNeeded writes
     * true after showing it, so the tooltip appears only once while the flag is kept.
     */
    private val hasShownTooltipCache = OKCacheWithDefault(
        "EVChargingStationViewModel_Tooltip_Shown",
        true,
        Boolean.serializer(),
        false,
    )

    /**
     * ObservePageHandler sets this back to the plural chargers string on a successful page and to
     * an empty string on an error.
     */
    val contentHeaderTitle: ObservableField<String> =
        ObservableField(
            AppContext.instance.getContext()
                .getString(dk.brarono.okbilistkit.R.string.EV_CHARGERS_PLURAL)
        )

    val errorTitle: Int = dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_FAILED_TO_LOAD

    val errorButtonText: Int = dk.brarono.okbilistkit.R.string.error_try_again_text

    /**
     * Starts with only the close icon; each render adds the station name and address as title and
     * subtitle.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState(
            closeIconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
            isCloseIconVisible = true
        )
    )

    /**
     * update diffs each new cell list against the current one with itemDiffCallback, so only
     * changed rows are rebound.
     */
    val items: DiffObservableList<EVChargingConnectorCellItemViewModel> =
        DiffObservableList(itemDiffCallback)

    /**
     * Only EVChargingConnectorCellItemViewModel has a layout mapping, the
     * ev_charging_location_list_item row.
     */
    val itemView: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(
            EVChargingConnectorCellItemViewModel::class.java,
            5,
            dk.ok.android.obrono.R.layout.ev_charging_location_list_item,
        )

    /**
     * Null until the first page arrives; renderCurrentPage, startCharging and the filter collector
     * read it, and ObservePageHandler may also write it.
     */
    val pageFlow = MutableStateFlow<EVChargingStationPage?>(null)

    /**
     * The popover stays in LOADING until a lookup state switches it to CONTENT or a page error
     * switches it to ERROR.
     */
    init {
        viewState.set(ViewState.LOADING)

        // Both observers run in coroutineScope and stop when handleBackPressEvent cancels it.
        observePage()

        observeFilterCell()
    }

    /**
     * Runs at the end of every render with the connector under requestUnplugStateConnectorId, or
     * null. It needs an unplug view model and a found connector; once that connector is available,
     * the unplug view model gets a callback that starts charging there.
     */
    private fun evaluateIfRequestUnplugConnectorChangedToAvailable(connector: EVConnector?) {
        if (eVChargingConnectorRequestUnplugViewModel == null || connector == null) return

        if (connector.status == EVChargingStatus.ConnectorStatus.available) {
            eVChargingConnectorRequestUnplugViewModel?.connectorBecameAvailable {
                onUnplugConnectorAvailable(this, connector)
            }
        }
    }

    /**
     * Assigned only by handleStartChargingInRequestUnplugState, so it stays set for the rest of
     * this view model's life.
     */
    private var eVChargingConnectorRequestUnplugViewModel: EVChargingConnectorRequestUnplugViewModel? = null

    /**
     * Connector id watched for becoming available; onUnplugConnectorAvailable sets it back to null
     * before charging starts.
     */
    private var requestUnplugStateConnectorId: Int? = null

    private fun getPage(): EVChargingStationPage? {
        return pageFlow.value
    }

    /**
     * Each kind picks the title and message that handleError shows.
     */
    enum class Error {
        nfcLookupFailed,
        paymentNotPermitted,
        connectorUnavailable
    }

    /**
     * Resets the product selection first, which stops observation, clears the selected connector
     * and restarts the page component with async(false). It then shows a one-button dialog on the
     * current activity with the title and message chosen below.
     */
    private fun handleError(error: Error) {

        // Reset / Deselect the product selection when error
        resetProductSelection()

        // For example, paymentNotPermitted gives the fail_text title and the
        // charger_cannot_be_started_with_selected_payment message, while connectorUnavailable
        // gives charger_is_occupied and try_again_another_time.
        val (errorTitle, errorMessage) = when (error) {
            Error.nfcLookupFailed ->
                Pair(
                    AppContext.instance.getContext().getString(dk.ok.android.obrono.R.string.fail_text),
                    AppContext.instance.getContext().getString(
                        dk.ok.android.obrono.R.string.an_error_oocured_opening_charger
                    )
                )

            Error.paymentNotPermitted ->
                Pair(
                    AppContext.instance.getContext().getString(dk.ok.android.obrono.R.string.fail_text),
                    AppContext.instance.getContext().getString(
                        dk.ok.android.obrono.R.string.charger_cannot_be_started_with_selected_payment
                    )
                )

            Error.connectorUnavailable ->
                Pair(
                    AppContext.instance.getContext().getString(dk.ok.android.obrono.R.string.charger_is_occupied),
                    AppContext.instance.getContext().getString(
                        dk.ok.android.obrono.R.string.try_again_another_time
                    )
                )
        }
        Logger.d(errorMessage)
        // The current activity must be set and be a BaseActivity2 whenever an error dialog is
        // shown.
        val messageDialogPresenter = MessageDialogPresenter(
            AppContext.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService()
        )
        // The single OK button only dismisses the dialog and is also passed as the last element
        // argument.
        val elements = listOf(
            DialogButton(
                AppContext.instance.getContext(),
                { messageDialogPresenter.dismiss() },
                "OK",
                false
            )
        )
        messageDialogPresenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.instance.getContext(),
                elements,
                elements.last(),
                true,
                0,
                errorTitle,
                errorMessage,
                false,
                true
            ),
            false,
            null
        )
    }

    /**
     * Remembers the connector id so every later render can check its status, and presents a new
     * unplug view model, replacing any earlier one.
     */
    internal fun handleStartChargingInRequestUnplugState(connector: EVConnector) {
        requestUnplugStateConnectorId = connector.connectorId
        eVChargingConnectorRequestUnplugViewModel = EVChargingConnectorRequestUnplugViewModel().also {
            it.present()
        }
    }

    /**
     * Stops page observation and fails the pending product promise with
     * scannedConnectorFromAnotherEVStation, which wraps the lookup error.
     */
    private fun handleWrongEVStation(error: EVChargingStationIdLookUpRequestError.wrongEVStation) {
        pageComponent.stopObserving()
        productSelectionPromise?.returnError(
            EVChargingProductSelectionProviderError.scannedConnectorFromAnotherEVStation(
                error
            )
        )
    }

    override val navigationIdentifier = NavigationIdentifier

    /**
     * One collector re-renders on each pageFlow value and the other on each value of the filter
     * cell's didRemoveEVFiltersFlow, so toggling filters rebuilds the list from the current page.
     */
    private fun observeFilterCell() {
        coroutineScope.launch {
            observePageToUpdateFilterCell()
        }
        coroutineScope.launch {
            filterConnectorCellVM.didRemoveEVFiltersFlow.collect {
                renderCurrentPage()
            }
        }
    }

    /**
     * Stores the latest page in pageFlow whenever either the page flow or the guide visibility
     * cache flow emits. combine waits until both have emitted once, so pageFlow stays null until
     * the cache has produced a value. A StateFlow skips a value equal to the one it already holds.
     */
    private fun observePage() {
        coroutineScope.launch {
            pageComponent
                .observePage()
                .combine(
                    evChargingGuideVisibilityCache.cache.cacheFlow
                ) { page, _ ->
                    pageFlow.value = page
                }
                .collect { }
        }
    }

    /**
     * Suspends for as long as the scope lives; the first value is the initial null, for which
     * renderCurrentPage finds no page and does nothing.
     */
    private suspend fun observePageToUpdateFilterCell() {
        pageFlow.collect {
            renderCurrentPage()
        }
    }

    /**
     * The NFC and QR popovers receive this as a function reference, so every unit id they read
     * reaches the page component here.
     */
    internal fun onConnectorUnitId(connectorUnitId: String) {
        pageComponent.onConnectorScanned(connectorUnitId)
    }

    /**
     * Uses Dispatchers.Main rather than Main.immediate, so the render is posted and runs later
     * with whatever page pageFlow holds by then.
     */
    internal fun renderCurrentPage() {
        coroutineScope.launch(Dispatchers.Main) {
            getPage()?.let {
                renderPage(it)
            }
        }
    }

    /**
     * Handles the page's connector lookup state first, then updates the QR section, restriction
     * flag, station details, header and connector list, and finally checks the watched unplug
     * connector and the ETA. A return inside the lookup branch skips all of these later steps for
     * that pass.
     */
    internal fun renderPage(page: EVChargingStationPage) {
        Logger.d("connectorIdLookup ${page.connectorIdLookupState}")

        val station = page.chargingStation
        val connectors = page.connectors
        when (val connectorIdLookup = page.connectorIdLookupState) {
            NoPendingResult -> {
                viewState.set(ViewState.CONTENT)
                // When the station details allow it, the tooltip is posted to the main looper 250
                // ms later, and showAccessRestrictionTooltipIfNeeded still checks the stored flag
                // when it runs.
                val shouldShowRestrictionTooltip = stationDetailsState.state.value.canShowRestriction
                if (shouldShowRestrictionTooltip) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { showRestrictionTooltipFromCallback(this@EVChargingStationViewModel) },
                        250
                    )
                }
            }

            // The page component has no result yet, so the loading view is kept.
            DefaultFlowState -> {
                viewState.set(ViewState.LOADING)
            }

            is SelectedConnector -> {
                // The scanned connector id is only handled once
                val event = connectorIdLookup.connectorId
                // event.c is the consumed mark: the first render of this event reads event.b and
                // sets the mark, and later renders see null and skip the branch, so re-renders
                // caused by filters or by selection changes never return a product twice.
                val connectorId = if (event.c) {
                    null
                } else {
                    event.c = true
                    event.b
                }
                if (connectorId != null) {
                    try {
                        viewState.set(ViewState.LOADING)
                        // The search runs over page.connectors, not the filtered list; when no
                        // connector has the id, nothing more happens in this branch and the view
                        // stays LOADING.
                        val connector = connectors.firstOrNull {
                            it.connectorId == connectorId
                        }

                        connector?.let {
                            // Returning from inside the inline let and run leaves renderPage
                            // itself; handleError's reset then schedules a fresh render, which
                            // skips this branch because the event is already consumed.
                            val evseUid = connector.evseId ?: run {
                                handleError(Error.connectorUnavailable)
                                return
                            }
                            val selected = EVUniqueConnectorIdentifier(
                                station.id,
                                evseUid,
                                connector.connectorId
                            )
                            // Schedules another render that marks this connector's cell as
                            // selected.
                            setSelectedConnector(selected)

                            // A result from pc_2.b that is not an EVChargingProductProvider ends
                            // in the connectorUnavailable dialog.
                            val productProvider = pc_2.b(connector) as? EVChargingProductProvider ?: run {
                                handleError(Error.connectorUnavailable)
                                return
                            }
                            Logger.i("[EVDialog] select connector return product")
                            // Unlike startCharging, the price id and version come from the product
                            // provider and the last argument is true.
                            productSelectionPromise?.returnValue(
                                EVChargingProduct(
                                    EVSource.OK,
                                    station.id,
                                    evseUid,
                                    productProvider.priceId,
                                    productProvider.priceVersion,
                                    connector,
                                    true
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while selecting shows the connectorUnavailable dialog,
                        // which also resets the selection.
                        handleError(Error.connectorUnavailable)
                    }
                }
            }

            is CircleShadowHelper -> {
                // A failed lookup still shows the content view.
                viewState.set(ViewState.CONTENT)
                // The lookup error is only handled once
                val event = connectorIdLookup.error
                // The same consumed mark as for the connector id, so the dialog or promise failure
                // happens once per error.
                val lookupError = if (event.c) {
                    null
                } else {
                    event.c = true
                    event.b
                }
                // A wrong-station error fails the product promise, and any other lookup error
                // shows the nfcLookupFailed dialog.
                lookupError?.let {
                    when (it) {
                        is EVChargingStationIdLookUpRequestError.wrongEVStation -> handleWrongEVStation(it)
                        else -> handleError(Error.nfcLookupFailed)
                    }
                }
            }
        }

        // Update Buttons
        showQrSection.set(
            AppContext.instance.config().isQREnabled ||
                (station.hasQRCode == true && page.hasArrived)
        )

        // Goes through the setter, so every render may try the restriction tooltip again while the
        // dialog is expanded.
        _showRestrictions = station.hasAccessRestriction

        stationDetailsState.stateUpdatePageData(page)

        // Update Header
        daldaTraHeaderStateFlow.update {
            // copy keeps the close icon fields and replaces only the title and subtitle.
            it.copy(
                title = station.name,
                subtitle = station.formatAddress
            )
        }

        // Update Charger List
        val filteredConnectors = if (filterConnectorCellVM.didRemoveEVFiltersFlow.value) {
            // With filters removed, every available connector is listed.
            page.getAvailableConnectors()
        } else {
            // Otherwise the brameZa component filters the connectors, and runBlocking blocks the
            // current thread until that suspend call returns.
            runBlocking {
                page.filterConnectors(brameZaComponent)
            }
        }

        // One cell per listed connector, in list order.
        val connectorCellItems = filteredConnectors.map { connector ->
            val evseUid = connector.evseId

            // The charger id label is passed only for roaming stations, and a tap calls
            // onRenderConnectorSelected with this page and connector.
            val evChargingCell = EVChargingCell(
                false,
                page.hasArrived,
                page.isConnectorPermitted(connector),
                connector.canStartCharging,
                connector.status is EVChargingStatus.ConnectorStatus.finishing,
                evseUid?.let {
                    // A connector without an evse id is never shown as selected.
                    selectedConnector == EVUniqueConnectorIdentifier(
                        station.id,
                        evseUid,
                        connector.connectorId
                    )
                } ?: false,
                (selectedConnector == null && connector.canStartCharging),
                AppContext.instance.getContext().getString(dk.brarono.okbilistkit.R.string.EV_CHARGER),
                if (station.isRoaming) connector.chargerId.value else null,
                connector.highlightedSuffix,
                connector.price.formatRateLabel(),
                connector,
                connector.status,
                page.gpsEnabled,
                page.locationPermission,
                { onRenderConnectorSelected(this@EVChargingStationViewModel, page, connector) },
            )
            EVChargingConnectorCellItemViewModel(
                evChargingCell,
            )
        }

        stationDetailsState.stateUpdateConnectorList(connectorCellItems)

        // Station details received the same cell list just above.
        items.update(connectorCellItems)

        // The watched unplug connector is looked up in the full connector list, so it is found
        // even when filters hide it.
        val unplugConnector = connectors.firstOrNull { it.connectorId == requestUnplugStateConnectorId }

        evaluateIfRequestUnplugConnectorChangedToAvailable(unplugConnector)

        stationDetailsState.stateUpdateUserLocationAndStationETA(
            evChargingFlowInput,
            userLocationComponent
        )
    }

    /**
     * Shows the restriction tooltip only while the stored flag is false and the station details
     * allow it, then stores true. It is called from the 250 ms callback and from the
     * _showRestrictions setter.
     */
    private fun showAccessRestrictionTooltipIfNeeded() {
        if (!hasShownTooltipCache.readCache()) {
            val state = stationDetailsState.state.value
            if (state.canShowRestriction) {
                stationDetailsState.showRestrictionTooltip()
                hasShownTooltipCache.cache(true)
            }
        }
    }

    /**
     * Checks in order that a page exists, that payment is permitted for the connector and that it
     * can start charging; the first failing check shows its dialog and stops. Otherwise it builds
     * a product from the connector's own price id and version, marks the connector selected and
     * resolves the product promise.
     */
    internal fun startCharging(connector: EVConnector) {
        Logger.i("starting Charge, paymentPermitted: ${getPage()?.isConnectorPermitted(connector)}, can start charge: ${connector.canStartCharging}")
        val page = getPage() ?: run {
            handleError(Error.connectorUnavailable)
            return
        }
        val station = page.chargingStation
        if (!page.isConnectorPermitted(connector)) {
            handleError(Error.paymentNotPermitted)
            return
        }

        if (!connector.canStartCharging) {
            handleError(Error.connectorUnavailable)
            return
        }

        try {
            // Without an evse id no product can be built, so the connectorUnavailable dialog is
            // shown.
            val evseUid = connector.evseId ?: run {
                handleError(Error.connectorUnavailable)
                return
            }

            val price = connector.price

            val product = EVChargingProduct(
                EVSource.OK,
                station.id,
                evseUid,
                price.id,
                price.version,
                connector,
                false
            )

            // The render this schedules is posted, so it runs after the promise below has been
            // resolved.
            setSelectedConnector(
                EVUniqueConnectorIdentifier(
                    station.id,
                    evseUid,
                    connector.connectorId
                )
            )

            Logger.d("[EVDialog] return product")
            productSelectionPromise?.returnValue(product)
        } catch (e: Exception) {
            handleError(Error.connectorUnavailable)
        }
    }

    /**
     * Every change, clearing included, schedules a re-render so the cells' selected flags follow
     * it.
     */
    private fun setSelectedConnector(value: EVUniqueConnectorIdentifier?) {
        selectedConnector = value
        renderCurrentPage()
    }

    /**
     * Called from onCardItemResume, so each resume counts as one visit of the charging setup
     * screen.
     */
    private fun trackScreenVisit() = EventDispatcher.showScreen(AnalyticsTracker.Screen.chargingSetup)

    /**
     * Cancel only dismisses; the settings button, passed last, opens the system location settings
     * through onGpsSettingsConfirmed and then dismisses.
     */
    internal fun warnGPSNotEnabled() {
        val title = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NO_GPS_TITLE)
        val description = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NO_GPS_DESCRIPTION)
        val messageDialogPresenter = MessageDialogPresenter(
            AppContext.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService()
        )
        val elements = listOf(
            DialogButton(
                AppContext.instance.getContext(),
                { messageDialogPresenter.dismiss() },
                AppContext.instance.getContext().getString(dk.brarono.okbilistkit.R.string.CANCEL),
                false
            ),
            DialogButton(
                AppContext.instance.getContext(),
                { onGpsSettingsConfirmed(this@EVChargingStationViewModel, messageDialogPresenter) },
                AppContext.instance.getContext().getString(dk.brarono.okbilistkit.R.string.GO_TO_SETTINGS),
                true
            )
        )
        messageDialogPresenter.showMessageDialogWithActions(
            InnerIconDialog(
                AppContext.instance.getContext(),
                elements,
                elements.last(),
                dk.brarono.okbilistkit.R.drawable.kort_ikon_activate_gps,
                title,
                description
            ),
            false,
            null
        )
    }

    /**
     * Cancel only dismisses; the enable button, passed last, asks the page component's location
     * permission component for permission and then dismisses.
     */
    internal fun warnLocationPermission() {
        val title = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NO_LOCATION_PERMISSION_TITLE)
        val description = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NO_LOCATION_PERMISSION_DESCRIPTION)
        val messageDialogPresenter = MessageDialogPresenter(
            AppContext.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService()
        )
        val elements = listOf(
            DialogButton(
                AppContext.instance.getContext(),
                { messageDialogPresenter.dismiss() },
                AppContext.instance.getContext().getString(dk.brarono.okbilistkit.R.string.CANCEL),
                false
            ),
            DialogButton(
                AppContext.instance.getContext(),
                { onLocationPermissionConfirmed(this@EVChargingStationViewModel, messageDialogPresenter) },
                AppContext.instance.getContext().getString(dk.brarono.okbilistkit.R.string.enable_location),
                true
            )
        )

        messageDialogPresenter.showMessageDialogWithActions(
            InnerIconDialog(
                AppContext.instance.getContext(),
                elements,
                elements.last(),
                dk.brarono.okbilistkit.R.drawable.kort_ikon_activate_gps,
                title,
                description
            ),
            false,
            null
        )
    }

    /**
     * The OK button only dismisses the warning.
     */
    internal fun warnNotArrived() {
        val title = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NOT_ARRIVED_TITLE)
        val description = AppContext.instance.getContext()
            .getString(dk.brarono.okbilistkit.R.string.EV_CHARGING_STATION_WARN_NOT_ARRIVED_DESCRIPTION)
        val messageDialogPresenter = MessageDialogPresenter(
            AppContext.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService()
        )
        val elements = listOf(
            DialogButton(
                AppContext.instance.getContext(),
                { messageDialogPresenter.dismiss() },
                "OK",
                false
            )
        )
        messageDialogPresenter.showMessageDialogWithActions(
            InnerIconDialog(
                AppContext.instance.getContext(),
                elements,
                elements.last(),
                dk.brarono.okbilistkit.R.drawable.kort_ikon_distance,
                title,
                description
            ),
            false,
            null
        )
    }

    override fun closeMode(): CloseMode =
        CloseMode.CLOSE

    /**
     * Runs only when BUILD_TYPE is not "release"; removing the cache is a suspend call, so it is
     * launched in the scope.
     */
    fun debugClearEVChargingGuideVisibilityCache() {
        if (hb_2.BUILD_TYPE != "release") {
            coroutineScope.launch {
                evChargingGuideVisibilityCache.cache.removeCache()
            }
        }
    }

    /**
     * The popover opens on the current activity, which must be a BaseActivity2, and every unit id
     * it reads goes to onConnectorUnitId.
     */
    fun didPressNfcButton() {
        val evChargingNfcViewModel = EVChargingNfcPopoverViewModel(::onConnectorUnitId)
        OKDaldaTraCreator(
            AppContext.currentActivityRef.get()!! as BaseActivity2
        ).createDaldaTra(evChargingNfcViewModel).showPopover(null, true)
    }

    /**
     * Works like the NFC button but opens the QR popover.
     */
    fun didPressQrButton() {
        val evChargingQrViewModel = EVChargingQrPopoverViewModel(::onConnectorUnitId)
        OKDaldaTraCreator(
            AppContext.currentActivityRef.get()!! as BaseActivity2
        ).createDaldaTra(evChargingQrViewModel).showPopover(null, true)
    }

    /**
     * Stores false in the guide visibility cache whose flow observePage combines with the pages.
     */
    fun dismissEVChargingGuideCard() {
        coroutineScope.launch {
            evChargingGuideVisibilityCache.cache.cache(false)
        }
    }

    /**
     * Stops observation, fails the pending promise as cancelled, cancels the scope so later
     * renders and taps do nothing, and tears down the filter cell. It returns true in every case,
     * and onDismiss reuses it.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        pageComponent.stopObserving()
        productSelectionPromise?.returnError(
            EVChargingProductSelectionProviderError.cancelled()
        )
        coroutineScope.cancel()
        filterConnectorCellVM.tearDown()
        return true
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    /**
     * Each resume sets the station details header icon and reports a screen visit.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        stationDetailsState.stateUpdateHeaderIcon(dk.brarono.okbilistkit.R.drawable.icon_badge_ok_extralarge)
        trackScreenVisit()
    }

    /**
     * The state is stored first for the tooltip check. A collapse then cancels the product promise
     * and stops observation, an expand runs the queued call, and any other state is only stored.
     */
    override fun onDialogState(dialogState: DialogState) {
        this.dialogState = dialogState
        when (dialogState) {
            is CollapsedDialogState -> {
                productSelectionPromise?.returnError(
                    EVChargingProductSelectionProviderError.cancelled()
                )
                pageComponent.stopObserving()
            }

            is ExpandedDialogState -> {
                // The field is cleared before the call, so the call runs at most once even if it
                // leads to another expanded state.
                quedPaymentMethodDialogCall?.let {
                    quedPaymentMethodDialogCall = null
                    it.invoke()
                }
            }
        }
    }

    fun onDismiss(){
        handleBackPressEvent(null)
    }

    /**
     * Retries from the error view by going back to LOADING and asking the page component to load
     * with async(true), where resetProductSelection passes false.
     */
    fun onErrorButtonClicked(v: View?) {
        viewState.set(ViewState.LOADING)
        pageComponent.async(true)
    }

    /**
     * Taps count only when the flow input has an id. In a non-release build, taps 4, 8, 12 and so
     * on open the debug activity with the id value as the "id" extra; a current activity that is
     * not a BaseActivity stops that.
     */
    fun openDebugMenuWithStation() {
        val id = evChargingFlowInput.id ?: return
        tapCounter++
        if (hb_2.BUILD_TYPE != "release" && tapCounter % 4 == 0) {
            val activity = AppContext.currentActivityRef.get() as? BaseActivity ?: return
            val intent = EVChargingDebugActivity.getIntentContext(activity)
            intent.putExtra("id", id.value)
            activity.goToActivity(
                intent,
                dk.brarono.okbilistkit.R.anim.in_from_right_no_bounce,
                dk.brarono.okbilistkit.R.anim.stay,
                1221
            )
        }
    }

    /**
     * Each call replaces the stored promise, so only the newest caller receives a product, an
     * error or a cancel.
     */
    override fun product(): Promise<EVChargingProduct, Throwable, Any?> {
        Logger.d("product()")
        val promise = Promise<EVChargingProduct, Throwable, Any?>()
        productSelectionPromise = promise
        return promise
    }

    /**
     * Stops observation, clears the selection with a re-render and restarts the page component;
     * handleError calls this before every error dialog.
     */
    override fun resetProductSelection() {
        Logger.d("resetProductSelection()")
        pageComponent.stopObserving()
        setSelectedConnector(null)
        pageComponent.async(false)
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {}

    interface Factory {
        fun create(flowInput: EVChargingFlowInput): EVChargingStationViewModel
    }

    /**
     * LOADING at start, on DefaultFlowState, during a scanned-connector lookup and on retry;
     * CONTENT when no result is pending or a lookup failed; ERROR when the page component reports
     * an error.
     */
    sealed class ViewState {
        data object LOADING : ViewState()

        data object CONTENT : ViewState()

        data object ERROR : ViewState()
    }

    companion object {
        /** ConnectorSupplier 0: a connector cell's tap starts charging at it. */
        @JvmStatic
        fun onRenderConnectorSelected(viewModel: EVChargingStationViewModel, page: EVChargingStationPage, connector: EVConnector) {
            // Launching in the view model's scope means a tap after handleBackPressEvent has
            // cancelled the scope starts nothing.
            viewModel.coroutineScope.launch {
                viewModel.startCharging(connector)
            }
        }

        /** ConnectorThunk 0: a new connector item's action starts charging at it. */
        @JvmStatic
        fun startChargingForConnector(viewModel: EVChargingStationViewModel, connector: EVConnector) {
            viewModel.startCharging(connector)
        }

        /**
         * ConnectorThunk 1: the connector waited for became available and the user accepted; the
         * watched id is cleared before charging starts.
         */
        @JvmStatic
        fun onUnplugConnectorAvailable(viewModel: EVChargingStationViewModel, connector: EVConnector) {
            viewModel.requestUnplugStateConnectorId = null
            viewModel.startCharging(connector)
        }

        /** PopoverTask 1: the restriction tooltip, 250 ms after the content is shown. */
        @JvmStatic
        fun showRestrictionTooltipFromCallback(viewModel: EVChargingStationViewModel) {
            viewModel.showAccessRestrictionTooltipIfNeeded()
        }

        /** PopoverExecutable 0: the location warning's enable button asks for the permission. */
        @JvmStatic
        fun onLocationPermissionConfirmed(viewModel: EVChargingStationViewModel, messageDialogPresenter: MessageDialogPresenter) {
            viewModel.pageComponent.locationPermissionComponent.requestPermission()
            messageDialogPresenter.dismiss()
        }

        /** PopoverExecutable 1: the no-GPS warning's button opens the system location settings. */
        @JvmStatic
        fun onGpsSettingsConfirmed(viewModel: EVChargingStationViewModel, messageDialogPresenter: MessageDialogPresenter) {
            val intent = Intent()
            // This is the platform's location source settings action; with no current activity
            // nothing is started, but the dialog still closes.
            intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
            AppContext.currentActivityRef.get()?.startActivity(intent)
            messageDialogPresenter.dismiss()
        }

        /**
         * Two cells are the same row when their connector ids match. Contents count as equal when
         * all the listed cell and connector fields match, so a change in any other field does not
         * rebind the row.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<EVChargingConnectorCellItemViewModel>() {

            override fun areItemsTheSame(
                oldItem: EVChargingConnectorCellItemViewModel,
                newItem: EVChargingConnectorCellItemViewModel
            ): Boolean {
                return oldItem.evChargingCell.connector.connectorId == newItem.evChargingCell.connector.connectorId
            }

            override fun areContentsTheSame(
                oldItem: EVChargingConnectorCellItemViewModel,
                newItem: EVChargingConnectorCellItemViewModel
            ): Boolean {
                val oldCell = oldItem.evChargingCell
                val newCell = newItem.evChargingCell
                return oldCell.hasArrived == newCell.hasArrived &&
                    oldCell.isAvailable == newCell.isAvailable &&
                    oldCell.isLoading == newCell.isLoading &&
                    oldCell.isSelectable == newCell.isSelectable &&
                    oldCell.connector.plug == newCell.connector.plug &&
                    oldCell.connector.connectorId == newCell.connector.connectorId &&
                    oldCell.connector.status == newCell.connector.status &&
                    oldCell.connector.pricePerKwhInOere == newCell.connector.pricePerKwhInOere &&
                    oldCell.price == newCell.price &&
                    oldCell.isPaymentPermitted == newCell.isPaymentPermitted &&
                    oldCell.gpsEnabled == newCell.gpsEnabled &&
                    oldCell.locationPermission == newCell.locationPermission
            }
        }
    }
}
