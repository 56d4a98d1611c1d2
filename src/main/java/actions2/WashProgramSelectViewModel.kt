/*
 * Drives the wash program picker. washProduct hands back a Promise and launches a
 * WashProductLoadCoroutine, which fills washProductData and calls back into updateSubtitle,
 * updateWashPrograms and checkSubscriptionEligibility. A back press, the header's close action or
 * a dismissed sheet rejects that promise as cancelled. uiState and headerState are the flows the
 * screen reads, and every change goes through copy so unrelated fields keep their values. Vehicle
 * changes come in through onVehicleSelected once washProduct has registered this object with the
 * page component, and onCleared removes that registration. eligibilityChecked gates both
 * onVehicleSelected and checkSubscriptionEligibility, so the first load must finish before a
 * NoVehicle choice can redraw the list.
 */
package actions2

import app.action.EventDispatcher
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DismissedSheetState
import daldatra.WashProgramNavigationKey
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.wash.selectprogram.WashProgram
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProvider
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dk.brarono.jalverex.entities.JalveRexEligibilityStatus
import app.wash.api.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dialogs.MessageDialogPresenter
import paymentmethod.OnClosedCallback
import app.popover.DaldaTraHeaderState
import app.payment.helpers.productIconRes
import selectvehicle.NoVehicleSelectMode
import app.addvehicle.WashSelectionDuringPurchaseFlow
import app.addvehicle.hidden
import torsaria.UIComponents.WashProductSelectionProviderNavigationStepInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoice
import app.dravorix.OtherVehicle
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher
import app.dravorix.VehicleSelectionListener

class WashProgramSelectViewModel(
    val station: StationProtocol,
    sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProvider,
) : ViewModel(), WashProductSelectionProviderNavigationStepInterface, DaldaTraItem, OnClosedCallback, VehicleSelectionListener {

    /**
     * Resolved on first use through the service locator, so the tracker is only fetched when
     * onCardItemResume first needs it.
     */
    private val washTrackingProvider: WashTrackingProviderInterface by lazy {
        ServiceLocator.appComponent().washTrackingProvider.get()
    }

    val uiState = MutableStateFlow(WashSelectProgramUiState())
    /**
     * Close in the header takes the same cancel path as a back press.
     */
    val headerState = MutableStateFlow(
        DaldaTraHeaderState(
            headerIconDrawableResource = ProductType.wash.productIconRes(),
            onClose = { handleBackPressEvent(null) },
        )
    )

    @JvmField var popoverObservable: MessageDialogPresenter? = null
    /**
     * Holds the promise of the latest washProduct call. A new call replaces it, so a cancel
     * rejects only the newest one.
     */
    var promise: Promise<WashProductSelection, HandleableException, Any?>? = null
    /**
     * Stays null until washProduct runs. Until then updateStationTitle does nothing and
     * updateSubtitle treats the request as having no transaction error.
     */
    private var washProductRequest: WashProductRequestData? = null
    /**
     * Starts empty, so the matcher and the subtitle code see no products or subscriptions before
     * the first load.
     */
    var washProductData: WashProductData = WashProductData(emptyList(), emptyList())
    /**
     * Set by the first checkSubscriptionEligibility call, whatever it returns. Until then,
     * NoVehicle selections are ignored.
     */
    private var eligibilityChecked = false
    /**
     * Ensures the wash flow start is tracked only once per ViewModel, even though resume runs
     * again.
     */
    private var analyticsStarted = false
    val washProgramPageComponent = ServiceLocator.appComponent().jalveRexSelectProgramPageComponentFactoryProvider.get().create(
        sharedWashProductDataMemoryCacheProvider
    )

    override val navigationIdentifier = WashProgramNavigationKey.instance
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?,
    ) {
        updateStationTitle()
        updateSubtitle()
        EventDispatcher.instance
            .showScreen(AnalyticsTracker.Screen.washProductList)

        if (!analyticsStarted) {
            analyticsStarted = true
            washTrackingProvider.trackWashFlowStarted(station.name, station.address2)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the observer registration made in washProduct, so the component stops calling
        // onVehicleSelected on a cleared ViewModel.
        washProgramPageComponent.removeCurrentVehicleSelectionObserver(this)
    }

    override fun onDialogState(dialogState: DialogState) {
        // Only a dismissed sheet counts as a cancel. Other dialog states are ignored.
        if (dialogState is DismissedSheetState) {
            handleBackPressEvent(null)
        }
    }

    override fun onClosed() {}

    override fun washProductLegacy(
        paymentToken: String,
        selectedVehicle: Vehicle,
        washProductRequestData: WashProductRequestData,
    ): Promise<WashProductSelection, HandleableException, Any?> {
        // This path always throws, so callers must use washProduct.
        throw UnsupportedOperationException("Only use washProduct for this ViewModel")
    }

    override fun washProduct(
        product: StationProduct,
        washProductRequestData: WashProductRequestData,
        includeFreeSubscriptions: Boolean,
        ignoreCache: Boolean,
    ): Promise<WashProductSelection, HandleableException, Any?> {
        val p = Promise<WashProductSelection, HandleableException, Any?>()
        // Stored before the load starts, so a back press during loading can already reject this
        // promise.
        promise = p
        // Kept for the header, which reads its displayId for the title and its transactionError
        // for the subtitle.
        washProductRequest = washProductRequestData

        washProgramPageComponent.addCurrentVehicleSelectionObserver(this)

        updateStationTitle()

        // Loading is set before the coroutine starts. updateWashPrograms clears it on success, and
        // the coroutine's catch clears it on failure.
        uiState.update {
            it.copy(
                isLoading = true,
                showError = false,
            )
        }

        // The load runs in viewModelScope, so leaving the ViewModel cancels it.
        viewModelScope.launch {
            WashProductLoadCoroutine(
                viewModel = this@WashProgramSelectViewModel,
                requestData = washProductRequestData,
                includeFree = includeFreeSubscriptions,
                ignoreCache = ignoreCache,
            ).loadWashProducts()
        }

        // After a failed transaction, the component's vehicle selection is cleared. This runs once
        // the load is launched, not once it has finished.
        if (washProductRequestData.transactionError != null) {
            washProgramPageComponent.setCurrentVehicleSelection(null)
        }

        // The promise is handed back at once and is neither resolved nor rejected here.
        return p
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        val e: HandleableException = WashProductSelectionProviderError.cancelled
        // The error is flagged as handled before it reaches the promise.
        e.isHandled = true
        promise?.returnError(e)
        // Always reports the back press as consumed, even when there is no pending promise.
        return true
    }

    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {}

    override fun onVehicleSelected(vehicleSelection: VehicleChoice) {
        // Before the first eligibility check, a NoVehicle selection from the component is dropped,
        // so it cannot redraw the list without a vehicle. Any other choice redraws the list at
        // once.
        if (vehicleSelection is NoVehicle && !eligibilityChecked) return

        updateWashPrograms(washProductData, vehicleSelection)
    }

    fun updateVehicleSelection(vehicleSelection: VehicleChoice) {
        // NoVehicle opens the selector in no-vehicle mode. Any other choice enters the
        // purchase-flow selection.
        val selectionMode = when (vehicleSelection) {
            is NoVehicle -> NoVehicleSelectMode.instance
            else -> {
                WashSelectionDuringPurchaseFlow(true, null)
            }
        }

        // enter is launched in viewModelScope, so this method returns before the component's state
        // changes.
        viewModelScope.launch {
            washProgramPageComponent.enter(
                stateMachine = this@WashProgramSelectViewModel,
                event = washProgramPageComponent.EnterMainState(selectionMode, vehicleSelection)
            )
        }
    }

    fun updateSubtitle() {
        // Any available subscription counts here, whatever vehicle it is registered to.
        val hasActiveFreeSubscription = washProductData.velteTecSubscriptionProducts.any {
            it.availability == VelteTecSubscriptionProduct.Availability.available
        }

        val subtitle = when {
            // Example: one available subscription and a request with no transactionError give the
            // free-wash subtitle. The same data after a transaction error, or with no available
            // subscription, shows the station name.
            hasActiveFreeSubscription && washProductRequest?.transactionError == null -> {
                AppContext.get().getString(R.string.you_have_free_wash_subscription_subtitle)
            }

            else -> station.name
        }
        headerState.update {
            it.copy(subtitle = subtitle)
        }
    }

    fun updateStationTitle() {
        // Nothing changes until washProduct has stored a request.
        washProductRequest?.let { requestData ->
            val title = when {
                // With two or more wash halls, the title carries the request's displayId. A single
                // hall gets the plain title.
                station.washHalls.size > 1 -> AppContext.get().getString(R.string.ok_vaskhal_nr, requestData.displayId)
                else -> AppContext.get().getString(R.string.ok_vaskhal)
            }
            headerState.update { it.copy(title = title) }
        }
    }

    fun updateWashPrograms(
        washProductData: WashProductData,
        selectedVehicle: VehicleChoice,
    ) {
        val currentPaymentMethod = washProgramPageComponent.getCurrentPaymentMethod()
        // A gift card as the current payment method turns off all free marking below.
        val isGiftCardSelected = currentPaymentMethod is OkCard && currentPaymentMethod.isGiftCard()

        // Takes the subscription of the first product, in list order, that has a match for the
        // vehicle. A NoVehicle choice always yields null.
        val velteTecSub = washProductData.washProducts
            .firstNotNullOfOrNull {
                VelteTecSubscriptionMatcher.findMatchingVelteTecSubscription(
                    it, selectedVehicle, washProductData.velteTecSubscriptionProducts
                )
            }

        // Only show free-wash call-out when: we have a sub AND not using a gift card
        val useVelteTec = velteTecSub != null && !isGiftCardSelected

        val filteredWashProducts = washProductData.washProducts
            .mapIndexed { index, product ->
                val matchingSub = VelteTecSubscriptionMatcher.findMatchingVelteTecSubscription(
                    product, selectedVehicle, this.washProductData.velteTecSubscriptionProducts
                )
                WashProgramInfo(
                    type = if (index == 0) {
                        // mostPopular is assigned by position before filtering, so after filtering
                        // the first program shown can be of type regular.
                        WashProgram.WashProgramType.mostPopular
                    } else {
                        WashProgram.WashProgramType.regular
                    },
                    product = product,
                    isFree = !isGiftCardSelected && matchingSub != null,
                    isSelectable = product.isSelectable,
                )
            }
            .filter {
                // Example: three products, only the second matched, and no gift card leaves just
                // that one program, free and typed regular. With a gift card, useVelteTec is
                // false, so all three stay and none is free.
                useVelteTec && it.isFree || !useVelteTec
            }

        // The vehicle section shows whenever any subscription is available, whatever vehicle is
        // selected.
        val showVehicleSection = this.washProductData.velteTecSubscriptionProducts.any { velteTecSubscriptionProduct ->
            velteTecSubscriptionProduct.availability == VelteTecSubscriptionProduct.Availability.available
        }
        uiState.update {
            // This clears the loading flag set by washProduct. velteTecSub is stored even when a
            // gift card hides the free call-out.
            it.copy(
                isLoading = false,
                washPrograms = filteredWashProducts,
                showVehicleSection = showVehicleSection,
                selectedVehicle = selectedVehicle,
                velteTecSubscriptionProduct = velteTecSub,
            )
        }
    }

    fun checkSubscriptionEligibility(): Boolean {
        // Only the first call can return true. Every later call returns false at once.
        if (eligibilityChecked) return false

        val isMultiVehicleSelection = washProgramPageComponent.jalveRexEligibilityStatus() is JalveRexEligibilityStatus.multiple
        val hasNoVehicleSelected = uiState.value.selectedVehicle is NoVehicle
        // A missing vehicle is replaced by OtherVehicle (a vehicle outside the user's list) in the
        // state. The return value still uses the earlier NoVehicle reading.
        if (hasNoVehicleSelected) {
            uiState.update {
                it.copy(
                    selectedVehicle = OtherVehicle.instance,
                )
            }
        }

        // Example: status multiple with NoVehicle selected returns true. Status multiple with a
        // vehicle selected, or any other status, returns false. Both branches mark the check as
        // done.
        return if (isMultiVehicleSelection && hasNoVehicleSelected) {
            eligibilityChecked = true
            true
        } else {
            eligibilityChecked = true
            false
        }
    }

    /**
     * A tapped program resolves the pending promise with it, with the free coupon when a free-wash
     * subscription covers it for the selected vehicle (ParkedVehicleListDispatcher case 19).
     */
    fun onProgramSelected(washProgramInfo: WashProgramInfo) {
        ParkedVehicleListDispatcher(this, 19).invoke(washProgramInfo)
    }

    /** The vehicle section was tapped: the vehicle selector opens for the list's vehicle. */
    fun onSelectVehicleClicked() {
        // Re-enters the component with the current choice. For NoVehicle, that means the
        // no-vehicle selector mode.
        updateVehicleSelection(uiState.value.selectedVehicle)
    }

    fun onDismissVehicleSelector() {
        uiState.update {
            // Only the selector's visibility changes, and the chosen vehicle stays as it was.
            it.copy(selectVehicleState = it.selectVehicleState.hidden())
        }
    }
}
