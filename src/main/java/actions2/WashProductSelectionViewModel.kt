package actions2

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.action.EventDispatcher
import app.bindings.AppContext
import app.common.ObserverKey
import app.payment.helpers.productIconRes
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import daldatra.WashProgramNavigationKey
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DismissedSheetState
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.wash.selectprogram.WashProgram
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.station.wash.select_program.SimpleWashSelectProgramPageComponent
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProvider
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import torsaria.UIComponents.WashProductSelectionProviderNavigationStepInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProductProtocol
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData

/**
 * Drives the wash program list of the station popover when the wash flow has no vehicle
 * selection. The products are priced for the preferred payment method: a change of that method
 * fetches them again (see [WashStateChangeHandler]). washProduct hands back a promise that the
 * tapped program resolves, and a back press or a dismissed sheet rejects as cancelled.
 */
class WashProductSelectionViewModel(
    val station: StationProtocol,
    sharedWashProductDataSource: SharedWashProductDataMemoryCacheProvider,
    private val preferredPaymentMethodViewModelCreator: PreferredPaymentMethodComponentInterface,
) : ViewModel(), WashProductSelectionProviderNavigationStepInterface, DaldaTraItem {

    private val washSelectProgramPageComponent: SimpleWashSelectProgramPageComponent =
        ServiceLocator.appComponent().simpleWashSelectProgramPageComponentFactoryProvider.get()
            .create(sharedWashProductDataSource)

    private val washTrackingProvider: WashTrackingProviderInterface by lazy {
        ServiceLocator.appComponent().washTrackingProvider.get()
    }

    val mainState = MutableStateFlow(WashSelectProgramUiState())
    val headerState = MutableStateFlow(
        DaldaTraHeaderState(
            headerIconDrawableResource = ProductType.wash.productIconRes(),
            onClose = { handleBackPressEvent(null) },
        )
    )

    /** The payment method the current products were fetched for; set by [WashStateChangeHandler]. */
    var selectedPaymentMethod: PaymentMethod? = null

    /** The request of the latest washProduct call; null until the first one. */
    var washRequest: WashProductRequestData? = null
        private set

    /** The products of the latest successful fetch, in list order. */
    var products: List<WashProduct> = emptyList()
        private set

    private var promise: Promise<WashProductSelection, HandleableException, Any?>? = null
    private var analyticsStarted = false
    private val paymentMethodObserverKey = ObserverKey("WashProductSelectionViewModel")
    private val programSelectedHandler = WashStateChangeHandler(this, 1)

    override val navigationIdentifier = WashProgramNavigationKey.instance
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    init {
        preferredPaymentMethodViewModelCreator.observePreferredPaymentMethod(paymentMethodObserverKey)
            .onMainNotification(WashStateChangeHandler(this, 0))
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?,
    ) {
        updateStationTitle()
        headerState.update { it.copy(subtitle = station.name) }
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.washProductList)

        // Tracked once per view model, however often the card resumes.
        if (!analyticsStarted) {
            analyticsStarted = true
            washTrackingProvider.trackWashFlowStarted(station.name, station.address2)
        }
    }

    override fun onCleared() {
        super.onCleared()
        preferredPaymentMethodViewModelCreator.removeObserver(paymentMethodObserverKey)
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DismissedSheetState) {
            handleBackPressEvent(null)
        }
    }

    override fun washProductLegacy(
        paymentToken: String,
        selectedVehicle: Vehicle,
        washProductRequestData: WashProductRequestData,
    ): Promise<WashProductSelection, HandleableException, Any?> {
        throw UnsupportedOperationException("Only use washProduct for this ViewModel")
    }

    override fun washProduct(
        product: StationProduct,
        washProductRequestData: WashProductRequestData,
        ignoreCachedProducts: Boolean,
        skipSettingCurrentVehicleSelection: Boolean,
    ): Promise<WashProductSelection, HandleableException, Any?> {
        // Each call replaces the stored promise, so a selection or back press settles the latest.
        val p = Promise<WashProductSelection, HandleableException, Any?>()
        promise = p
        washRequest = washProductRequestData
        updateStationTitle()
        fetchWashProducts(washProductRequestData, ignoreCachedProducts)
        return p
    }

    /**
     * Loads the programs for [request]. [isResetSelection] drops the cached products, so the list
     * is priced anew (after a payment method change or a retry).
     */
    fun fetchWashProducts(request: WashProductRequestData, isResetSelection: Boolean) {
        showLoading()
        washSelectProgramPageComponent.washProducts(request.stationId, request.carWashId, isResetSelection)
            .onMainValue { response -> updateWashPrograms(response) }
            .onMainError {
                mainState.update { it.copy(isLoading = false, showError = true) }
            }
    }

    private fun updateWashPrograms(response: List<WashProductProtocol>) {
        // The response holds either one WashProductData or the products themselves.
        products = response.flatMap {
            when (it) {
                is WashProductData -> it.washProducts
                is WashProduct -> listOf(it)
                else -> emptyList()
            }
        }
        val paymentMethod = selectedPaymentMethod
        // As in WashProduct.isWashFree: only an OK card that is no gift card gets the free wash.
        val isFreeWashCard = paymentMethod is OkCard && !paymentMethod.isGiftCard()
        val programs = products.mapIndexed { index, product ->
            WashProgramInfo(
                type = if (index == 0) {
                    WashProgram.WashProgramType.mostPopular
                } else {
                    WashProgram.WashProgramType.regular
                },
                product = product,
                isFree = isFreeWashCard && product.isVelteTec,
                isSelectable = product.isSelectable,
            )
        }
        mainState.update {
            it.copy(isLoading = false, showError = false, washPrograms = programs)
        }
    }

    fun showLoading() {
        mainState.update { it.copy(isLoading = true, showError = false) }
    }

    fun clearError() {
        mainState.update { it.copy(showError = false) }
    }

    /** A tapped row of the list; only a selectable product still in the list is taken. */
    fun onProgramSelected(program: WashProgramInfo) {
        programSelectedHandler(program)
    }

    /**
     * Resolves the pending promise with [selection]. A null selection (the error dismissed)
     * leaves the promise open for a new pick.
     */
    fun onProductSelected(selection: WashProductSelection?) {
        val washProductSelection = selection ?: return
        washTrackingProvider.trackWashProgramSelected(station.name, station.address2, washProductSelection.washProduct)
        promise?.returnValue(washProductSelection)
    }

    private fun updateStationTitle() {
        // Nothing to show until washProduct has stored a request.
        washRequest?.let { requestData ->
            val title = when {
                // The hall number is shown only when the station has more than one wash hall.
                station.washHalls.size > 1 -> AppContext.get().getString(R.string.ok_vaskhal_nr, requestData.displayId)
                else -> AppContext.get().getString(R.string.ok_vaskhal)
            }
            headerState.update { it.copy(title = title) }
        }
    }

    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        // The cancelled error is flagged as handled before the pending promise is rejected.
        val e: HandleableException = WashProductSelectionProviderError.cancelled
        e.isHandled = true
        promise?.returnError(e)
        return true
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {}
}
