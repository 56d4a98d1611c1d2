/*
 * Shows one roaming EV charging station's connectors in a popover and turns the user's choice of
 * connector into an EVChargingProduct for whoever asked through product(). The page component
 * emits results into its resultSink; observePage stores each successful page in pageFlow and
 * passes it to renderPage. renderPage sets the view state, handles a pending QR or NFC connector
 * lookup, and rebuilds the connector cells for both the list and the compose state. A separate
 * collector on pageFlow keeps the filter cell's flags current. product() must be called before a
 * connector is chosen, because startCharging and the lookup branch only resolve the stored
 * promise; dismissal, back press and a wrong-station lookup reject it instead.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import app.action.EventDispatcher as ScreenTracker
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DiffUtil
import app.bindings.AppContext as AppState
import app.popover.DaldaTraHeaderState
import dialogs.CollapsedDialogState as DialogDismissed
import dialogs.ExpandedDialogState as DialogShown
import dialogs.DialogState
import dialogs.InnerIconDialog as IconPopover
import dialogs.MessageDialogViewModel as MessagePopover
import dialogs.NavigationIdentifier
import dialogs.DaldaTraItem as OKDaldaTraViewModelInterface
import dialogs.DialogButton as PopoverAction
import dialogs.CardItemState
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.pc_2
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import app.map.LocationRepository
import dk.ok.android.obrono.R as ObronoR
import dk.brarono.cachekit.OKCacheWithDefault
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.chargingSetup
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import app.logging2.Logger2 as Logger
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.dispatch3.ProductSelectionCallbacks as EVChargingProductSelectionProvider
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugActivity
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsComposeState
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsComposeStateImpl
import evcharging.flow.CircleShadowHelper as ConnectorLookupFailed
import evcharging.flow.SelectedConnector as ConnectorLookupFound
import evcharging.flow.NoPendingResult
import evcharging.flow.DefaultFlowState
import evcharging.flow.EVChargingStationPage as EVChargingStationsPage
import evcharging.flow.EVChargingFlowComponent as EVChargingStationsPageComponent
import evstation.EVChargingFlowComponentProtocol as EVChargingStationsPageComponentProtocol
import evcharging.flow.StationDistanceComponent
import evstation.EVChargingProductProvider as ValidPriceDetail
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderError
import torsaria.flowcomponents.ev2.EVChargingFlowInput

/**
 * Serves as both the popover item and the product selection provider; handleBackPressEvent tears
 * down the injected filter cell view model and cancels this class's coroutine scope.
 */
class RoamingChargingStationViewModel(
    private val evChargingFlowInput: EVChargingFlowInput,
    val brameZaComponent: BrameZaComponentProtocol,
    private val userLocationComponent: UserLocationComponentProtocol,
    val microOnboardingFlowComponent: MicroOnboardingFlowComponent,
    val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    private val filterConnectorCellVM: EVChargingConnectorsFilteredCellViewModel,
) : OKDaldaTraViewModelInterface, EVChargingProductSelectionProvider {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other collectors, and
     * Main.immediate runs a launch at once when the caller is already on the main thread. After
     * handleBackPressEvent cancels this scope, later launches such as renderCurrentPage do
     * nothing.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Receives the page data, the connector cells and the user location from renderPage; its
     * state's canShowRestriction flag gates the access restriction tooltip.
     */
    val stationDetailsComposeStateImpl: EVChargingStationsComposeState =
        EVChargingStationsComposeStateImpl(true)

    /**
     * Starts as LOADING in init; renderPage and observePage move it to CONTENT or ERROR, and
     * onErrorButtonClicked moves it back to LOADING.
     */
    val viewState = ObservableField<ViewState>()
    /**
     * Recomputed on every renderPage call from the app config and the station.
     */
    val showQrSection = ObservableBoolean()
    /**
     * Mirrored from _showRestrictions by that property's setter, so it always shows the last
     * rendered station's restriction flag.
     */
    val showRestriction = ObservableBoolean(false)

    /**
     * handleError maps each constant to a title and a message for a one-button dialog.
     */
    enum class Error {
        nfcLookupFailed,
        paymentNotPermitted,
        connectorUnavailable,
    }

    /**
     * Holds the last value passed to onDialogState; it stays null until the first call, so the
     * _showRestrictions setter does not try the tooltip before the popover reports that it is
     * shown.
     */
    private var dialogState: DialogState? = null
    /**
     * Set by startCharging and by a successful connector lookup, and cleared by
     * resetProductSelection; while it is non-null renderPage marks every cell as not selectable.
     */
    private var selectedConnector: EVUniqueConnectorIdentifier? = null
    /**
     * renderPage assigns this on every render, so while the dialog is shown each render also runs
     * the tooltip check; the cache flag keeps the tooltip from appearing again once it has been
     * shown.
     */
    private var _showRestrictions: Boolean = false
    private set(value) {
        field = value
        showRestriction.set(value)
        if (dialogState is DialogShown) {
            showAccessRestrictionTooltipIfNeeded()
        }
    }

    /**
     * Created and replaced by product(), resolved by startCharging or the lookup branch of
     * renderPage, and rejected on dismissal, back press or a wrong-station scan; each returnValue
     * or returnError goes nowhere while it is null.
     */
    private var productSelectionPromise: Promise<EVChargingProduct, Throwable, Any?>? = null
    /**
     * onDialogState runs this once when the dialog becomes shown and clears it first.
     */
    private var quedPaymentMethodDialogCall: (() -> Unit)? = null

    /**
     * Read and written only in showAccessRestrictionTooltipIfNeeded, which stores true after the
     * tooltip has been shown.
     */
    private val hasShownTooltipCache =
        OKCacheWithDefault("EVChargingStationViewModel_Tooltip_Shown", true, Boolean.serializer(), false)

    /**
     * Connector id the user tapped while that connector was finishing or asking to reinsert the
     * plug; renderPage looks it up on every render, and restartChargingAfterUnplug clears it.
     */
    private var requestUnplugStateConnectorId: Int? = null
    /**
     * Created and presented by handleStartChargingInRequestUnplugState;
     * evaluateIfRequestUnplugConnectorChangedToAvailable hands it the callback that restarts
     * charging.
     */
    private var eVChargingConnectorRequestUnplugViewModel: EVChargingConnectorRequestUnplugViewModel? =
        null

    /**
     * Reset to the plural chargers label on each successful page and set to an empty string when
     * the page component reports an error.
     */
    val contentHeaderTitle: ObservableField<String> = ObservableField(
        AppState.context().getString(R.string.EV_CHARGERS_PLURAL)
    )

    /**
     * Built once from the app component's providers. Several methods cast it to
     * EVChargingStationsPageComponent to reach resultSink, stopObserving, async,
     * onConnectorScanned and the permission component, so any other implementation would throw
     * ClassCastException there.
     */
    private val pageComponent: EVChargingStationsPageComponentProtocol = run {
        val singletonComponent = ServiceLocator.appComponent()
        EVChargingStationsPageComponent(
            evChargingFlowInput,
            singletonComponent.evChargingComponentProvider.get() as EVChargingComponentProtocol,
            singletonComponent.productLocationStatusComponentProvider.get() as ProductLocationStatusComponentInterface,
            singletonComponent.preferredPaymentMethodComponentProvider.get() as PreferredPaymentMethodComponentInterface,
            singletonComponent.gpsComponentProvider.get() as GPSComponentInterface,
            singletonComponent.locationPermissionComponentProvider.get() as LocationPermissionComponentInterface,
            StationDistanceComponent(
                singletonComponent.locationRepositoryProvider.get() as LocationRepository,
            ),
        )
    }

    /**
     * The latest page stored by observePage, or null until the first successful result arrives.
     */
    private val page: EVChargingStationsPage? get() = pageFlow.value

    /**
     * Resource ids the error view binds to, together with onErrorButtonClicked.
     */
    val errorTitle = R.string.EV_CHARGING_STATION_FAILED_TO_LOAD
    val errorButtonText = R.string.error_try_again_text

    /**
     * Starts with a visible close icon and no title; renderPage copies the station name and
     * formatted address into it on each render.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState(
                false,
                false,
                0,
                closeIconRes = R.drawable.logo_station_information_close_view,
                isCloseIconVisible = true,
            ),
        )

    /** A connector cell's tap. */
    private fun onConnectorCellTapped(page: EVChargingStationsPage, connector: EVConnector) {
        // The checks run in this order and the first one that fails shows its warning and stops.
        // For example, with permission granted but GPS off, only the GPS warning appears and
        // arrival is not checked. A finishing or reinsertPlug connector goes to the unplug flow,
        // which skips payment onboarding. Otherwise, if payment onboarding is not finished,
        // charging starts only from the onboarding flow's completion callback.
        coroutineScope.launch {
            if (page.locationPermission != LocationPermission.granted) {
                warnLocationPermission()
                return@launch
            }
            if (!page.gpsEnabled) {
                warnGPSNotEnabled()
                return@launch
            }
            if (!page.hasArrived) {
                warnNotArrived()
                return@launch
            }
            if (connector.status == finishing || connector.status == reinsertPlug) {
                handleStartChargingInRequestUnplugState(connector)
                return@launch
            }
            if (!microOnboardingFinishedComponent.paymentOnboardingIsFinished()) {
                microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.EV) {
                    startCharging(connector)
                }
            } else {
                startCharging(connector)
            }
        }
    }

    /**
     * Static entry points that take the view model explicitly, so item bindings and callbacks can
     * reach private members such as onConnectorCellTapped and requestUnplugStateConnectorId.
     */
    companion object {
        /** ConnectorSupplier's other kinds: a roaming connector cell's tap. */
        @JvmStatic
        fun launchConnectorItemAction(viewModel: RoamingChargingStationViewModel, page: EVChargingStationsPage, connector: EVConnector) {
            viewModel.onConnectorCellTapped(page, connector)
        }

        /** RoamingConnectorSupplier 0: a new connector item's action starts charging at it. */
        @JvmStatic
        fun startChargingForConnector(viewModel: RoamingChargingStationViewModel, connector: EVConnector) {
            viewModel.startCharging(connector)
        }

        /**
         * RoamingConnectorSupplier's other kinds: the connector waited for became available and the
         * user accepted; the pending id is cleared first, so later renders do not start charging again.
         */
        @JvmStatic
        fun restartChargingAfterUnplug(viewModel: RoamingChargingStationViewModel, connector: EVConnector) {
            viewModel.requestUnplugStateConnectorId = null
            viewModel.startCharging(connector)
        }

        /** PopoverTask's other kinds: the restriction tooltip, 250 ms after the content is shown. */
        @JvmStatic
        fun runAccessRestrictionTooltip(viewModel: RoamingChargingStationViewModel) {
            viewModel.showAccessRestrictionTooltipIfNeeded()
        }

        /** RoamingActionRunnable 0: the no-GPS warning's settings button opens the location settings. */
        @JvmStatic
        fun onGpsSettingsRequested(viewModel: RoamingChargingStationViewModel, presenter: MessageDialogPresenter) {
            // When the current activity reference is empty no settings screen opens, but the
            // dialog is still dismissed.
            val intent = Intent()
            intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
            (CustomApplication.currentActivityRef.get() as BaseActivity?)?.startActivity(intent)
            presenter.dismiss()
        }

        /** RoamingActionRunnable's other kinds: the location warning's enable button asks for the permission. */
        @JvmStatic
        fun onLocationPermissionWarningAccepted(viewModel: RoamingChargingStationViewModel, presenter: MessageDialogPresenter) {
            (viewModel.pageComponent as EVChargingStationsPageComponent).locationPermissionComponent.requestPermission()
            // The dialog is dismissed right after the permission request is made, without waiting
            // for the user's answer.
            presenter.dismiss()
        }

        /**
         * DiffObservableList uses this to match old and new cells: an item keeps its identity
         * through its connectorId, and a cell is rebound only when one of the listed cell or
         * connector fields differs, for example a connector whose status changes from occupied to
         * available.
         */
        private val itemDiffCallback = object :
            DiffUtil.ItemCallback<EVChargingConnectorCellItemViewModel>() {
            // Two cells for the same connectorId count as the same row even when every other field
            // differs.
            override fun areItemsTheSame(
                oldItem: EVChargingConnectorCellItemViewModel,
                newItem: EVChargingConnectorCellItemViewModel,
            ): Boolean =
                oldItem.evChargingCell.connector.connectorId == newItem.evChargingCell.connector.connectorId

            // Each field is compared with ==, so a status, price or permission change on an
            // otherwise equal cell marks the row as changed.
            override fun areContentsTheSame(
                oldItem: EVChargingConnectorCellItemViewModel,
                newItem: EVChargingConnectorCellItemViewModel,
            ): Boolean =
                oldItem.evChargingCell.hasArrived == newItem.evChargingCell.hasArrived &&
                    oldItem.evChargingCell.isAvailable == newItem.evChargingCell.isAvailable &&
                    oldItem.evChargingCell.isLoading == newItem.evChargingCell.isLoading &&
                    oldItem.evChargingCell.isSelectable == newItem.evChargingCell.isSelectable &&
                    oldItem.evChargingCell.connector.power == newItem.evChargingCell.connector.power &&
                    oldItem.evChargingCell.connector.connectorId == newItem.evChargingCell.connector.connectorId &&
                    oldItem.evChargingCell.connector.status == newItem.evChargingCell.connector.status &&
                    oldItem.evChargingCell.connector.plug == newItem.evChargingCell.connector.plug &&
                    oldItem.evChargingCell.connector.acdc == newItem.evChargingCell.connector.acdc &&
                    oldItem.evChargingCell.connector.pricePerKwhInOere == newItem.evChargingCell.connector.pricePerKwhInOere &&
                    oldItem.evChargingCell.price == newItem.evChargingCell.price &&
                    oldItem.evChargingCell.isPaymentPermitted == newItem.evChargingCell.isPaymentPermitted &&
                    oldItem.evChargingCell.gpsEnabled == newItem.evChargingCell.gpsEnabled &&
                    oldItem.evChargingCell.locationPermission == newItem.evChargingCell.locationPermission
        }

        // This keeps only connectors for which pc_2.b gives a price.
        // Empty input gives an empty list.
        fun extractConnectorWithValidPriceDetail(connectors: List<EVConnector>): List<EVConnector> {
            return connectors.filter { pc_2.b(it) != null }
        }
    }

    /**
     * renderPage replaces its contents through update, which diffs against the previous list with
     * itemDiffCallback instead of resetting the whole list.
     */
    var items: DiffObservableList<EVChargingConnectorCellItemViewModel> =
        DiffObservableList(itemDiffCallback)

    /**
     * Binds each EVChargingConnectorCellItemViewModel to the list item layout; any other item type
     * has no mapping here.
     */
    val itemView: OnItemBindClass<Any> =
        OnItemBindClass<Any>()
            .map(
                EVChargingConnectorCellItemViewModel::class.java,
                // data binding variable id of the item view model
                5,
                ObronoR.layout.ev_charging_location_list_item,
            )

    /**
     * Declared before the init block because observePage and observeFilterCell read and collect
     * it, and with Main.immediate those coroutines can start inside the constructor call itself.
     */
    private val pageFlow = MutableStateFlow<EVChargingStationsPage?>(null)

    init {
        // Set before any collector starts, so the view shows the loader until the first page or
        // error arrives.
        viewState.set(ViewState.LOADING)

        observePage()

        // Starts the collector that keeps the filter cell in step with pageFlow and the one that
        // re-renders when filters are removed.
        observeFilterCell()
    }

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.DEFAULT

    /**
     * Exposes the constructor's filter cell view model to bindings and to this class's render and
     * filter logic.
     */
    fun getFilterConnectorCellVM(): EVChargingConnectorsFilteredCellViewModel = filterConnectorCellVM

    /**
     * Acts only while an unplug view model exists and the connector it waits for is found and
     * available. renderPage calls this on every render, so the call repeats on each render while
     * that connector stays available.
     */
    private fun evaluateIfRequestUnplugConnectorChangedToAvailable(connector: EVConnector?) {
        // if user is waiting connector to become available before initiating charging session
        if (eVChargingConnectorRequestUnplugViewModel != null && connector != null && connector.status == available) {
            // progress view model says that connector has become available
            eVChargingConnectorRequestUnplugViewModel?.connectorBecameAvailable {
                restartChargingAfterUnplug(this, connector)
            }
        }
    }

    /**
     * Resets the product selection first, then shows a one-button dialog for the error and logs
     * its message. It needs a current activity that is a BaseActivity2, because the reference is
     * unwrapped with !! and cast.
     */
    private fun handleError(error: Error) {
        // Stops observing, clears the selected connector and restarts the page component, so the
        // cells become selectable again once the dialog appears.
        resetProductSelection()

        // The when is exhaustive over the enum, so adding a constant forces a new title and
        // message pair here.
        val result = when (error) {
            Error.nfcLookupFailed -> Pair(
                AppState.context().getString(ObronoR.string.fail_text),
                AppState.context().getString(ObronoR.string.an_error_oocured_opening_charger),
            )
            Error.paymentNotPermitted -> Pair(
                AppState.context().getString(ObronoR.string.fail_text),
                AppState.context().getString(ObronoR.string.charger_cannot_be_started_with_selected_payment),
            )
            Error.connectorUnavailable -> Pair(
                AppState.context().getString(ObronoR.string.charger_is_occupied),
                AppState.context().getString(ObronoR.string.try_again_another_time),
            )
        }

        val title = result.first
        val message = result.second
        Logger.instance.debug(message)

        val innerDaldaTraController = MessageDialogPresenter(
            AppState.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService(),
        )

        // The single OK action only dismisses this dialog; the selection has already been reset
        // above.
        val popoverActions = listOf(
            PopoverAction(
                AppState.context(),
                { innerDaldaTraController.dismiss() },
                "OK",
                false,
            ),
        )

        innerDaldaTraController.showMessageDialogWithActions(
            MessagePopover(
                AppState.context(),
                popoverActions,
                popoverActions.first(),
                true,
                0,
                title,
                message,
                false,
                true,
            ),
            false,
            null,
        )
    }

    /**
     * Records which connector to wait for and presents the waiting view model; charging restarts
     * later from renderPage once that connector reports available.
     */
    fun handleStartChargingInRequestUnplugState(connector: EVConnector) {
        requestUnplugStateConnectorId = connector.connectorId
        eVChargingConnectorRequestUnplugViewModel = EVChargingConnectorRequestUnplugViewModel()
        eVChargingConnectorRequestUnplugViewModel?.present()
    }

    private fun observeFilterCell() {
        // Runs until the scope is cancelled, because collecting a StateFlow never completes.
        coroutineScope.launch {
            observePageToUpdateFilterCell()
        }

        coroutineScope.launch {
            // Each emission re-renders the current page, because renderPage reads this flow's
            // current value to choose between filtered and unfiltered connectors.
            getFilterConnectorCellVM().didRemoveEVFiltersFlow.collect { _ ->
                renderCurrentPage()
            }
        }
    }

    /**
     * Stops the page component before rejecting, so no further lookups or pages arrive for the
     * station the user did not scan at.
     */
    private fun handleWrongEVStation(error: EVChargingStationIdLookUpRequestError.wrongEVStation) {
        (pageComponent as EVChargingStationsPageComponent).stopObserving()
        productSelectionPromise?.returnError(EVChargingProductSelectionProviderError.scannedConnectorFromAnotherEVStation(error))
    }

    /**
     * Null results are skipped and a Success whose page is null changes nothing. A page is stored
     * and then rendered, while an Error clears the header title and shows the error view;
     * withContext(Dispatchers.Main) keeps these UI updates on the main thread.
     */
    private fun observePage() {
        coroutineScope.launch {
            val component = pageComponent as EVChargingStationsPageComponent
            component.resultSink.collect { result ->
                if (result == null) return@collect
                withContext(Dispatchers.Main) {
                    if (result is Result.Success) {
                        val page = result.value
                        if (page != null) {
                            contentHeaderTitle.set(AppState.context().getString(R.string.EV_CHARGERS_PLURAL))
                            Logger.instance.info(page.toString())
                            // Stored before rendering, so the filter cell collector sees the page
                            // and startCharging can read it through the page getter.
                            pageFlow.value = page

                            renderPage(page)
                        }
                    }
                    if (result is Result.Error) {
                        Logger.instance.debug("[EVRemoteError] recieved error from pagecomponent: ${result.error}")

                        contentHeaderTitle.set("")
                        viewState.set(ViewState.ERROR)
                    }
                }
            }
        }
    }

    /**
     * Recomputes the filter cell's flags for every non-null page. For example, when
     * getAvailableConnectors returns four connectors and filterConnectors keeps three, the lists
     * differ and the cell is told that some connectors were filtered.
     */
    private suspend fun observePageToUpdateFilterCell() {
        pageFlow.collect { currentPage ->
            currentPage ?: return@collect

            val filteredConnector = currentPage.filterConnectors(brameZaComponent)
            val allConnectors = currentPage.getAvailableConnectors()
            // List equality compares the elements in order, so the same connectors in a different
            // order also count as filtered.
            val isFiltered: Boolean = filteredConnector != allConnectors
            getFilterConnectorCellVM().setSomeConnectorsWereFiltered(isFiltered)

            val arrivalStatus = currentPage.hasArrived
            getFilterConnectorCellVM().setArrivalStatus(arrivalStatus)
        }
    }

    /**
     * Passed as the callback to the QR and NFC popovers. The result reaches this class later
     * through resultSink as the page's connectorIdLookupState, not as a return value.
     */
    fun onConnectorUnitId(connectorUnitId: String) {
        val component = pageComponent as EVChargingStationsPageComponent
        component.onConnectorScanned(connectorUnitId)
    }

    /**
     * Re-renders asynchronously on the main thread; nothing happens while no page has arrived yet.
     */
    fun renderCurrentPage() {
        coroutineScope.launch(Dispatchers.Main) {
            page?.let { renderPage(it) }
        }
    }

    /**
     * Called for each successful page, after filter removal and after every selection change. It
     * applies the lookup state, the QR and restriction flags, the header and the connector cells
     * in that order. The lookup branch can return early on an error, which skips the rest of that
     * pass; handleError's reset then schedules a new render.
     */
    fun renderPage(page: EVChargingStationsPage) {
        val conn = page.connectorIdLookupState
        val connectors = page.connectors
        val ch = page.chargingStation

        Logger.instance.debug("connectorIdLookup $conn")

        when (conn) {
            // No pending lookup: the content is shown, and when the station allows it the
            // restriction tooltip is tried after 250 ms on the main looper. This Handler is not
            // tied to the coroutine scope.
            NoPendingResult -> {
                viewState.set(ViewState.CONTENT)

                if (stationDetailsComposeStateImpl.state.value.canShowRestriction) {
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            runAccessRestrictionTooltip(this@RoamingChargingStationViewModel)
                        }, 250)
                }
            }
            // The flow is in its default state, so the loader stays up until a lookup result or a
            // page arrives.
            DefaultFlowState -> {
                viewState.set(ViewState.LOADING)
            }
            is ConnectorLookupFound -> {
                // the looked-up connector id is only handled once
                val event = conn.connectorId
                val chargerId: Int? = if (event.c) {
                    null
                } else {
                    event.c = true
                    event.b as Int?
                }

                try {
                    viewState.set(ViewState.CONTENT)

                    // A null id means the lookup was already handled on an earlier render, and an
                    // id that matches no connector on the page also leaves only the content state
                    // set.
                    if (chargerId != null) {
                        val connector = connectors.firstOrNull { it.connectorId == chargerId }
                        if (connector != null) {
                            // The return exits renderPage entirely, so this pass neither updates
                            // the cells nor sets the QR and restriction flags.
                            val connectorIndex = connector.evseId ?: run {
                                handleError(Error.connectorUnavailable)
                                return
                            }
                            val unique = EVUniqueConnectorIdentifier(
                                ch.id,
                                connectorIndex,
                                connector.connectorId,
                            )

                            // Selected before the price check, so the cells show the selection
                            // even if the next step reports the connector as unavailable;
                            // handleError's reset then clears it again.
                            setSelectedConnector(unique)

                            val price = pc_2.b(connector)
                            // Any price that is not a ValidPriceDetail, null included, ends the
                            // lookup with the connector unavailable dialog.
                            if (price !is ValidPriceDetail) {
                                handleError(Error.connectorUnavailable)
                                return
                            }
                            Logger.instance.info("[EVDialog] select connector return product")

                            // Differs from startCharging in taking the price id and version from
                            // the price detail and in passing true as the last argument.
                            productSelectionPromise?.returnValue(
                                EVChargingProduct(
                                    EVSource.Roaming,
                                    ch.id,
                                    connectorIndex,
                                    price.priceId,
                                    price.priceVersion,
                                    connector,
                                    true,
                                ),
                            )
                        }
                    }
                } catch (exception: Exception) {
                    // Exceptions raised while matching the connector or building the product show
                    // the error view and the unavailable dialog.
                    viewState.set(ViewState.ERROR)
                    handleError(Error.connectorUnavailable)
                }
            }
            is ConnectorLookupFailed -> {
                // The error view is set before the lookup error is inspected, so it also stays
                // when the error was already handled on an earlier render.
                viewState.set(ViewState.ERROR)
                // the lookup error is only handled once
                val event = conn.error
                val e: EVChargingStationIdLookUpRequestError? = if (event.c) {
                    null
                } else {
                    event.c = true
                    event.b as EVChargingStationIdLookUpRequestError?
                }
                // A wrong-station error rejects the product promise and produces no dialog; every
                // other lookup error shows the NFC lookup failure dialog.
                e?.let {
                    when (it) {
                        is EVChargingStationIdLookUpRequestError.wrongEVStation -> {
                            handleWrongEVStation(it)
                        }

                        else -> {
                            handleError(Error.nfcLookupFailed)
                        }
                    }
                }
            }
        }

        // && binds tighter than ||, so the config flag alone shows the QR section; otherwise the
        // station needs hasQRCode exactly true and the user must have arrived. With the config
        // off, hasQRCode true and hasArrived false, the section is hidden.
        showQrSection.set(AppState.config().isQREnabled() || ch.hasQRCode == true && page.hasArrived)

        // The private setter also updates showRestriction and, while the dialog is shown, tries
        // the tooltip.
        _showRestrictions = ch.hasAccessRestriction

        stationDetailsComposeStateImpl.stateUpdatePageData(page)

        daldaTraHeaderStateFlow.update {
            it.copy(
                title = ch.name,
                subtitle = ch.formatAddress,
            )
        }

        // After the filters are removed, every connector with a price is shown. Otherwise only the
        // connectors kept by the filter component are shown, and runBlocking blocks the calling
        // thread until that filtering returns.
        val connectorViewModels = if (getFilterConnectorCellVM().didRemoveEVFiltersFlow.value) {
            // filters were removed: show all connectors that have a valid price
            extractConnectorWithValidPriceDetail(connectors)
        } else {
            runBlocking {
                extractConnectorWithValidPriceDetail(page.filterConnectors(brameZaComponent))
            }
        }.map { connector ->
            val connectorIndex = connector.evseId
            val hasArrived = page.hasArrived
            val isStatusFinishing = connector.status is finishing
            // A connector without an evseId can never count as selected, because the identifier
            // needs the evse index.
            val isSelected = connectorIndex?.let {
                selectedConnector == EVUniqueConnectorIdentifier(
                    ch.id,
                    it,
                    connector.connectorId,
                )
            } ?: false
            val isPaymentPermitted = page.isConnectorPermitted(connector)
            // Once any connector is selected, no cell is selectable, the selected one included.
            // For example, after connector 2 is chosen, connectors 1, 2 and 3 all render as not
            // selectable until the selection is reset.
            val isSelectable = selectedConnector == null && connector.canStartCharging
            // Locale.ROOT makes the uppercased evse label independent of the device language. The
            // tap action captures this page, so a tap checks permission, GPS and arrival against
            // the page that was rendered, not a newer one.
            EVChargingConnectorCellItemViewModel(
                EVChargingCell(
                    true,
                    hasArrived,
                    isPaymentPermitted,
                    connector.canStartCharging,
                    isStatusFinishing,
                    isSelected,
                    isSelectable,
                    null,
                    connector.evseId?.value?.uppercase(Locale.ROOT),
                    connector.connectorId.toString(),
                    connector.price.formatRateLabel(),
                    connector,
                    connector.status,
                    page.gpsEnabled,
                    page.locationPermission,
                    { launchConnectorItemAction(this@RoamingChargingStationViewModel, page, connector) },
                ),
            )
        }

        // The compose state and the list both receive the same cell view models, so both views
        // show the same filtering and selection.
        stationDetailsComposeStateImpl.stateUpdateConnectorList(connectorViewModels)
        items.update(connectorViewModels)

        // resume charging once the connector waiting to be unplugged becomes available
        val connectorTriedToUnplugFirst = connectors.firstOrNull { it.connectorId == requestUnplugStateConnectorId }
        // Looked up in page.connectors rather than in the filtered list, so a filtered-out
        // connector can still restart charging when it becomes available.
        evaluateIfRequestUnplugConnectorChangedToAvailable(connectorTriedToUnplugFirst)

        // Runs on every render, so the user location and the station ETA are refreshed together
        // with the connectors.
        stationDetailsComposeStateImpl.stateUpdateUserLocationAndStationETA(
            evChargingFlowInput,
            userLocationComponent,
        )
    }

    /**
     * Fails with a dialog when no page has loaded, when the page does not permit the connector for
     * payment, or when the connector has no evseId. Otherwise it builds the product from the
     * connector's own price id and version, selects the connector and resolves the promise; any
     * exception along the way shows the unavailable dialog.
     */
    fun startCharging(connector: EVConnector) {
        val page = page
        if (page == null) {
            handleError(Error.connectorUnavailable)
            return
        }
        val station = page.chargingStation
        if (page.isConnectorPermitted(connector).not()) {
            handleError(Error.paymentNotPermitted)
        } else {
            try {
                val connectorIndex = connector.evseId ?: run {
                    handleError(Error.connectorUnavailable)
                    return
                }
                val chargingPrice = connector.price

                val product =
                    EVChargingProduct(
                        EVSource.Roaming,
                        station.id,
                        connectorIndex,
                        chargingPrice.id,
                        chargingPrice.version,
                        connector,
                        false,
                    )

                setSelectedConnector(
                    EVUniqueConnectorIdentifier(
                        station.id,
                        connectorIndex,
                        connector.connectorId,
                    ),
                )

                Logger.instance.debug("[EVDialog] return product")
                // When product() has not been called yet, the selection is still set but nothing
                // receives the product.
                productSelectionPromise?.returnValue(product)
            } catch (exception: Exception) {
                handleError(Error.connectorUnavailable)
            }
        }
    }

    /**
     * The re-render runs through the scope, so the cells show the new selection after the current
     * call returns, not inside it.
     */
    private fun setSelectedConnector(value: EVUniqueConnectorIdentifier?) {
        selectedConnector = value

        renderCurrentPage()
    }

    /**
     * Each call replaces the stored promise, so only the most recent caller can receive the
     * product, the cancellation or the wrong-station error.
     */
    override fun product(): Promise<EVChargingProduct, Throwable, Any?> {
        Logger.instance.debug("product()")

        val promise = Promise<EVChargingProduct, Throwable, Any?>()
        productSelectionPromise = promise
        return promise
    }

    /**
     * Also called from handleError. It stops observing, clears the selection and then calls
     * async(false) on the page component.
     */
    override fun resetProductSelection() {
        Logger.instance.debug("resetProductSelection()")

        (pageComponent as EVChargingStationsPageComponent).stopObserving()
        setSelectedConnector(null)
        (pageComponent as EVChargingStationsPageComponent).async(false)
    }

    /**
     * Shows the tooltip only when the cache holds false and the compose state allows a
     * restriction. Storing true afterwards stops both the delayed call and the setter path from
     * showing it again.
     */
    private fun showAccessRestrictionTooltipIfNeeded() {
        val hasShownTooltip = hasShownTooltipCache.readCache()

        if (!hasShownTooltip && stationDetailsComposeStateImpl.state.value.canShowRestriction) {
            stationDetailsComposeStateImpl.showRestrictionTooltip()
            hasShownTooltipCache.cache(true)
        }
    }

    private fun trackScreenVisit() {
        ScreenTracker.showScreen(chargingSetup)
    }

    /**
     * On every resume this clears the header icon in the compose state and tracks the screen visit
     * again.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?,
    ) {
        stationDetailsComposeStateImpl.stateUpdateHeaderIcon(null)
        trackScreenVisit()
    }

    /**
     * Dismissal rejects the pending product as cancelled and stops the page component. When the
     * dialog is shown, the queued call is cleared before it runs, so a nested state change cannot
     * run it twice.
     */
    override fun onDialogState(dialogState: DialogState) {
        this.dialogState = dialogState

        when (dialogState) {
            is DialogDismissed -> {
                productSelectionPromise?.returnError(EVChargingProductSelectionProviderError.cancelled())
                (pageComponent as EVChargingStationsPageComponent).stopObserving()
            }
            is DialogShown -> {
                quedPaymentMethodDialogCall?.let {
                    quedPaymentMethodDialogCall = null
                    it()
                }
            }
            else -> Unit
        }
    }

    fun onDismiss() {
        handleBackPressEvent(null)
    }

    /**
     * Stops the component, rejects the promise as cancelled, cancels the scope and tears down the
     * filter cell, in that order. After this no collector or re-render runs again, and returning
     * true reports the back press as handled.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        (pageComponent as EVChargingStationsPageComponent).stopObserving()
        productSelectionPromise?.returnError(EVChargingProductSelectionProviderError.cancelled())
        coroutineScope.cancel()
        filterConnectorCellVM.tearDown()
        return true
    }

    override fun isFinishing() = null

    override fun isDraggable() = null

    override fun isCardItemIntermediate() = false

    /**
     * The popover is closed, not collapsed, when dismissed.
     */
    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) = Unit

    /* ////////////////////////////////////////////////// */
    /* /////////////// USER LOCATION //////////////////// */
    /* ////////////////////////////////////////////////// */

    fun warnGPSNotEnabled() {
        // Shows an icon dialog with a cancel action and a settings action; the settings action
        // opens the system location settings through onGpsSettingsRequested, which also dismisses
        // the dialog.
        val title = AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NO_GPS_TITLE)
        val description = AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NO_GPS_DESCRIPTION)
        val cancelText = AppState.context().getString(R.string.CANCEL)
        val settingsText = AppState.context().getString(R.string.GO_TO_SETTINGS)
        val innerDaldaTraController = MessageDialogPresenter(
            AppState.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService(),
        )

        val popoverActions = listOf(
            PopoverAction(
                AppState.context(),
                {
                    innerDaldaTraController.dismiss()
                },
                cancelText,
                false,
            ),
            PopoverAction(
                AppState.context(),
                {
                    onGpsSettingsRequested(this@RoamingChargingStationViewModel, innerDaldaTraController)
                },
                settingsText,
                true,
            ),
        )
        innerDaldaTraController.showMessageDialogWithActions(
            IconPopover(
                AppState.context(),
                popoverActions,
                popoverActions.first(),
                R.drawable.kort_ikon_activate_gps,
                title,
                description,
            ),
            false,
            null,
        )
    }

    /**
     * Same layout as the GPS warning, but the second action asks the page component's permission
     * component for the location permission and then dismisses the dialog.
     */
    fun warnLocationPermission() {
        val title = AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NO_LOCATION_PERMISSION_TITLE)
        val description =
            AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NO_LOCATION_PERMISSION_DESCRIPTION)
        val cancelText = AppState.context().getString(R.string.CANCEL)
        val enableText = AppState.context().getString(R.string.enable_location)
        val innerDaldaTraController = MessageDialogPresenter(
            AppState.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService(),
        )

        val popoverActions = listOf(
            PopoverAction(
                AppState.context(),
                {
                    innerDaldaTraController.dismiss()
                },
                cancelText,
                false,
            ),
            PopoverAction(
                AppState.context(),
                {
                    onLocationPermissionWarningAccepted(this@RoamingChargingStationViewModel, innerDaldaTraController)
                },
                enableText,
                true,
            ),
        )
        innerDaldaTraController.showMessageDialogWithActions(
            IconPopover(
                AppState.context(),
                popoverActions,
                popoverActions.first(),
                R.drawable.kort_ikon_activate_gps,
                title,
                description,
            ),
            false,
            null,
        )
    }

    /**
     * Shown when the page reports that the user has not arrived; its single OK action only
     * dismisses the dialog.
     */
    fun warnNotArrived() {
        val title = AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NOT_ARRIVED_TITLE)
        val description = AppState.context().getString(R.string.EV_CHARGING_STATION_WARN_NOT_ARRIVED_DESCRIPTION)
        val innerDaldaTraController = MessageDialogPresenter(
            AppState.currentActivityRef.get()!! as BaseActivity2,
            AppServices.getSessionService(),
        )

        val popoverActions = listOf(
            PopoverAction(
                AppState.context(),
                {
                    innerDaldaTraController.dismiss()
                },
                "OK",
                false,
            ),
        )
        innerDaldaTraController.showMessageDialogWithActions(
            IconPopover(
                AppState.context(),
                popoverActions,
                popoverActions.first(),
                R.drawable.kort_ikon_distance,
                title,
                description,
            ),
            false,
            null,
        )
    }

    /* ////////////////////////////////////////////////// */
    /* //////////////// DEBUG ////////////////////////// */
    /* ////////////////////////////////////////////////// */

    private var tapCounter = 0
    /**
     * Returns at once without a station id. Otherwise the counter counts every call, and the debug
     * screen opens only when hb_2.a is not "release" and the count is a multiple of four, for
     * example on the 4th and 8th taps. The station id value is passed as the "id" extra, and
     * nothing opens when no BaseActivity is current.
     */
    fun openDebugMenuWithStation() {
        val id = evChargingFlowInput.id ?: return
        tapCounter += 1
        if (hb_2.a != "release" && tapCounter % 4 == 0) {
            val activity =
                (
                    CustomApplication.currentActivityRef.get()
                        as BaseActivity?
                    ) ?: return
            val intentContext = EVChargingDebugActivity.getIntentContext(activity)
            intentContext.putExtra("id", id.value)
            activity.goToActivity(
                intentContext,
                R.anim.in_from_right_no_bounce,
                R.anim.stay,
                1221,
            )
        }
    }

    /* ////////////////////////////////////////////////// */
    /* /////////////// BUTTON ACTIONS /////////////////// */
    /* ////////////////////////////////////////////////// */

    fun didPressQrButton() {

        // The popover gets onConnectorUnitId as its callback, so a scanned code goes to the page
        // component and the lookup result comes back through renderPage.
        val vm = EVChargingQrPopoverViewModel(
            ::onConnectorUnitId,
        )

        OKDaldaTraCreator(AppState.currentActivityRef.get()!! as BaseActivity2)
            .createDaldaTra(vm)
            .showPopover(null, true)
    }

    /**
     * Uses the same callback as the QR button, so NFC and QR lookups reach the same
     * ConnectorLookupFound and ConnectorLookupFailed branches.
     */
    fun didPressNfcButton() {
        val vm = EVChargingNfcPopoverViewModel(
            ::onConnectorUnitId,
        )

        OKDaldaTraCreator(AppState.currentActivityRef.get()!! as BaseActivity2)
            .createDaldaTra(vm)
            .showPopover(null, true)
    }

    // ERROR BUTTON ACTION
    fun onErrorButtonClicked(v: View) {
        // Shows the loader and asks the page component to load again; the new page or error
        // arrives through the resultSink collector.
        viewState.set(ViewState.LOADING)
        (pageComponent as EVChargingStationsPageComponent).async(true)
    }


    /**
     * Data objects give each state a readable toString in logs; viewState holds exactly one of the
     * three.
     */
    sealed class ViewState {
        data object CONTENT : ViewState()
        data object LOADING : ViewState()
        data object ERROR : ViewState()
    }

    /**
     * create takes only the flow input.
     */
    interface Factory {
        fun create(input: EVChargingFlowInput): RoamingChargingStationViewModel
    }
}
