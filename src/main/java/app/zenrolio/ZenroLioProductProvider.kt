package app.zenrolio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import app.wash.api.ServiceLocator
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.ZenroLioPopoverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import torsaria.UIComponents.ZenroLioProductProviderNavigationStepProtocol
import torsaria.WashTrackingProviderInterface
import torsaria.flowcomponents.station.wash.ZenroLioProductSelectionProviderError
import torsaria.flowcomponents.station.wash.WashProduct

/**
 * Provider that displays a wash add-on product popover.
 *
 * It shows details about the selected product (name, price, description and image) and tracks
 * the selection via [WashTrackingProviderInterface.trackWashProgramSelected].
 */
class ZenroLioProductProvider(
    private val stationName: String,
    private val sessionId: String?,
) : ZenroLioProductProviderNavigationStepProtocol, DaldaTraItem {

    /**
     * Stays at ZenroLioInitial until the first selection; being Compose state, each replacement
     * recomposes readers.
     */
    val contentState: MutableState<ZenroLioProductListState> = mutableStateOf(ZenroLioInitial)

    /**
     * Remembers whether the tracking event has already been fired for the current selection.
     */
    private var trackingSent: Boolean = false

    override fun selectedZenroLioProduct(
        zenroLioProduct: WashProduct.AddOnProduct,
        washProduct: WashProduct
    ): Promise<Any?, Throwable, Any?> {
        // Each call replaces the pending promise, so only the latest selection can be cancelled by
        // a back press or a drag to collapse.
        val promise = Promise<Any?, Throwable, Any?>()
        pendingPromise = promise
        selectedWashProduct = washProduct
        // Reset so every new selection is tracked once.
        trackingSent = false

        // Update header to show selected wash program
        daldaTraHeaderStateFlow.update {
            // Replaces the station name shown at construction with the formatted wash program
            // name.
            it.copy(
                title = AppContext.get().getString(R.string.wash_suffix, washProduct.name)
            )
        }

        // An unknown add-on type yields null description and image, and the content is still
        // shown.
        val (descriptionRes, imageRes) = when (zenroLioProduct.type) {
            WashProduct.AddOnProduct.AddOnProductType.extraFoam -> {
                R.string.wash_add_on_product_description_bug_extra_foam to dk.ok.android.obrono.R.drawable.icon_map_washing_illustration_skumt_ppe
            }

            WashProduct.AddOnProduct.AddOnProductType.bugCleaning -> {
                R.string.wash_add_on_product_description_bug_cleaner to dk.ok.android.obrono.R.drawable.icon_map_washing_illustration_insektrens
            }

            WashProduct.AddOnProduct.AddOnProductType.unknown -> null to null
        }
        Logger2.AutoStartLogger.log("formatContent: descriptionRes: $descriptionRes, imageRes: $imageRes")

        contentState.value = ZenroLioContent(
            ZenroLioProductData(
                name = zenroLioProduct.name,
                price = zenroLioProduct.price,
                descriptionRes = descriptionRes,
                imageRes = imageRes,
            )
        )

        // Fire tracking only once per selection.
        if (!trackingSent && selectedWashProduct != null) {
            // Set before the call so this selection is not tracked twice.
            trackingSent = true
            this.trackingProvider.trackWashProgramSelected(
                stationName,
                sessionId,
                selectedWashProduct!!
            )
        }

        return promise
    }

    /**
     * The screen's answer: the add-on is marked selected (yes) or not (no) on the wash product,
     * and the pending selection completes without an error.
     */
    fun onYesClicked() {
        selectedWashProduct?.selectedAddOnProduct()
        pendingPromise?.returnValue(Unit)
    }

    fun onNoClicked() {
        selectedWashProduct?.deselectedAddOnProduct()
        pendingPromise?.returnValue(Unit)
    }

    // region - DaldaTraItem
    private var selectedWashProduct: WashProduct? = null
    /**
     * Rejected with a cancelled error when the popover is dismissed; resolved by the yes and no
     * answers.
     */
    private var pendingPromise: Promise<Any?, Throwable, Any?>? = null
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState(
                title = stationName,
            )
        )
    override val navigationIdentifier: PopoverNavKey = ZenroLioPopoverKey

    /**
     * Resolved on the first tracking call rather than at construction.
     */
    private val trackingProvider: WashTrackingProviderInterface by lazy {
        ServiceLocator.appComponent().washTrackingProvider.get()
    }

    /**
     * Dragging to collapsed counts as a back press and cancels the pending selection.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
            else -> Unit
        }
    }

    /**
     * Always returns true, consuming the back press even when no selection is pending.
     */
    override fun handleBackPressEvent(visibilityObservable: ObservableBoolean?): Boolean {
        // Marked handled before it rejects the pending promise.
        val error = ZenroLioProductSelectionProviderError.cancelled
        error.setHandled(true)
        pendingPromise?.returnError(error)
        return true
    }

    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {}
    override fun isCardItemIntermediate(): Boolean = false
    // endregion
}
