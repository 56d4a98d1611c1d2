/*
 * Backs the vehicle-selection step of a popover. The payment flow calls the list form of vehicle
 * with the vehicles, a suggestion and the product type, which fills the list state and returns a
 * promise. onVehicleSelected answers that promise with the chosen vehicle. A back press, a drag to
 * collapsed, the header's collapse button or the screen's back button fail it as cancelled. The
 * single-vehicle form of vehicle then marks the chosen row as loading. Until the first list call,
 * selections and cancels do nothing, because no promise is pending.
 */
package app.compose6

import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.bindingadapters.withInfoIcon
import app.bindings.AppContext
import app.logging2.Logger2 as Logger
import app.payment.helpers.productIconRes
import app.popover.DaldaTraHeaderState
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.VehicleSelectionNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import torsaria.UIComponents.OKCardVehicleSelectionProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderError
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

class VehicleSelectionNavigationStep(private val parentViewModel: DaldaTraViewModel) :
    OKCardVehicleSelectionProviderNavigationStepInterface, DaldaTraItem {
    /**
     * Holds the promise handed out by the latest list call. Each new list call replaces it, so an
     * earlier promise is no longer answered from here.
     */
    var pendingPromise: Promise<OKCardVehicleProviderVehicle, Throwable, Any?>? = null

    /**
     * Only this step writes it; screens read it through vehicleListFlow.
     */
    internal val vehicleListState: MutableStateFlow<SharedVehicleListUIState>
    val vehicleListFlow: StateFlow<SharedVehicleListUIState>
    private val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState>
    override val navigationIdentifier: PopoverNavKey

    init {
        // Starts with an empty list, fuel as the product type and items enabled, until the first
        // list call fills it.
        vehicleListState = MutableStateFlow(
            SharedVehicleListUIState(
                suggestedVehicle = null,
                vehicleList = emptyList(),
                selectedVehicle = null,
                selectedVehicleItemLoading = false,
                enableItems = true,
                filterText = "",
                productType = ProductType.fuel,
                showBackButton = false,
            )
        )
        vehicleListFlow = vehicleListState.asStateFlow()

        // The header starts collapsed, with the minimize and info icons. Its title is read once
        // here from app resources, and its collapse button cancels the pending promise.
        daldaTraHeaderState = MutableStateFlow(
            DaldaTraHeaderState(
                primaryButtonIconRes = R.drawable.icon_navbar_minimize,
                isExpanded = false,
            ).withInfoIcon().copy(
                title = AppContext.instance.context.getString(R.string.vehicles_select_list_title),
                primaryButtonEventOnCollapse = {
                    pendingPromise?.returnError(
                        OKCardVehicleInformationProviderError.cancelled()
                    )
                }
            )
        )

        navigationIdentifier = VehicleSelectionNavKey
    }

    /**
     * Sets the header icon from the stored product type. It reads the list state, so it must run
     * after a list call has stored that type, as vehicle does.
     */
    fun updateHeaderTitle() {
        val productType = vehicleListState.value.productType
        val iconRes = productType.productIconRes()

        daldaTraHeaderState.update {
            it.copy(
                headerIconDrawableResource = iconRes
            )
        }

    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    /**
     * Fails the pending promise as cancelled. It returns true, marking the back press handled,
     * even when no promise is pending.
     */
    override fun handleBackPressEvent(observableBoolean: ObservableBoolean?): Boolean {
        pendingPromise?.returnError(OKCardVehicleInformationProviderError.cancelled())
        return true
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        currentDetentState: DialogState?,
        currentHeaderState: DaldaTraHeaderState?
    ) {
        // Each resume reports the vehicle list screen view and refreshes the header icon.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.vehicleList)
        updateHeaderTitle()
    }

    override fun onDialogState(dialogState: DialogState) {
        Logger.AutoStartLogger.debug("[DaldaTraDialog] %s", dialogState)

        // Dragging the popover to collapsed counts as a cancel, the same as a back press.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    /**
     * Clears the choice, the loading flag and the filter. It keeps the list, the suggestion and
     * the product type.
     */
    override fun resetVehicleSelection() {
        vehicleListState.update {
            it.copy(
                selectedVehicle = null,
                selectedVehicleItemLoading = false,
                enableItems = true,
                filterText = "",
            )
        }
    }

    override fun setPopoverVisibilityObservable(observable: ObservableBoolean?) {

    }

    override fun vehicle(
        vehicles: List<OKCardVehicleProviderVehicle>,
        vehicle: OKCardVehicleProviderVehicle?,
        productType: ProductType
    ): Promise<OKCardVehicleProviderVehicle, Throwable, Any?> {
        // The name is the key: vehicles with the same name collapse to the first one, so vehicles
        // named A, B, A show as A, B. The back button shows only for EV charging, and the earlier
        // filter text is kept.
        vehicleListState.update {
            it.copy(
                suggestedVehicle = vehicle,
                vehicleList = vehicles.distinctBy { it.name },
                selectedVehicle = null,
                selectedVehicleItemLoading = false,
                enableItems = true,
                productType = productType,
                showBackButton = productType == ProductType.evCharging

            )
        }

        updateHeaderTitle()
        // A fresh promise for each call; the caller waits on it for the chosen vehicle or a
        // cancelled error.
        val newPromise: Promise<OKCardVehicleProviderVehicle, Throwable, Any?> = Promise()
        pendingPromise = newPromise
        return newPromise
    }

    /** The list screen's choice answers the pending list call with the chosen vehicle. */
    fun onVehicleSelected(vehicle: OKCardVehicleProviderVehicle) {
        pendingPromise?.returnValue(vehicle)
    }

    fun onFilterTextChanged(text: String) {
        vehicleListState.update { it.copy(filterText = text) }
    }

    /**
     * Has the same effect as changing the filter to empty text.
     */
    fun onClearSearchField() {
        vehicleListState.update { it.copy(filterText = "") }
    }

    /** The screen's back button cancels the selection, as a back press does. */
    fun onDismissClicked() {
        handleBackPressEvent(null)
    }

    /**
     * Marks the chosen row. While loading is true the items are disabled: true gives enableItems
     * false, and false enables them again.
     */
    override fun vehicle(vehicle: OKCardVehicleProviderVehicle, loading: Boolean) {
        vehicleListState.update {
            it.copy(
                selectedVehicle = vehicle,
                selectedVehicleItemLoading = loading,
                enableItems = !loading

            )
        }

    }
}
