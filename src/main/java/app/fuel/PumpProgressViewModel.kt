/*
 * Backs the pump-open step of the station purchase popover. The flow calls pumpOpen, then
 * pumpClosing, pumpClosed and pumpComplete, or transactionUnavailable, and each call rewrites the
 * observable title, subtitle and panel flags the bound layout shows. Calls that need an answer
 * return a Promise kept in a field. The flow waits on it while the pump animation plays, and
 * PumpProgressAnimatorListener or a back press resolves it later. Subtitles stay empty until
 * pumpOpen sets productDisplayId, and the popover header in headerState gains the pump number and
 * product icon at the same point.
 */
package app.fuel

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.ok.android.obrono.R
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.fuel.FuelProgressNavigationStepViewModel
import dk.brarono.feature.common.station.popover.fuel.PumpProgressAnimationState
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher
import app.action.EventDispatcher
import app.action.FuelingProduct
import app.bindings.AppContext
import app.chargers.setStringField
import app.logging2.Logger2
import app.payment.helpers.productIconRes
import app.station.purchase.StationPurchaseCardItem
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.PumpOpenNavKey
import torsaria.UIComponents.PumpOpenProviderNavigationStepInterface
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.pump.PumpOpenProviderCompleteCommand
import torsaria.flowcomponents.station.pump.PumpOpenProviderCloseCommand
import dk.brarono.okbilistkit.R as OkbilistkitR

class PumpProgressViewModel(
    private val stateHolder: StationPurchaseCardItem,
    private val station: StationProtocol,
    private val displayIdCallback: ParkedVehicleListDispatcher
) : PumpOpenProviderNavigationStepInterface, DaldaTraItem {

    /**
     * Pump number of the opened product; 0 means none yet, and updateSubtitle then clears the
     * subtitle instead of formatting it.
     */
    private var productDisplayId: Int = 0
    /**
     * Returned by pumpOpen; each call replaces it.
     */
    var openPromise: Promise<PumpOpenProviderCloseCommand, Throwable, Any?>? = null
    /**
     * Set by transactionUnavailable. It is resolved with completeTransaction by a back press, or
     * by the listener when an outro ends or is cancelled while no completePromise is set.
     */
    var transactionUnavailablePromise: Promise<PumpOpenProviderCompleteCommand, Throwable, Any?>? = null
    /**
     * Set by pumpComplete. It is resolved at once if the popover is not visible, otherwise by the
     * listener when the outro ends, repeats or is cancelled.
     */
    var completePromise: Promise<Unit, Throwable, Any?>? = null

    val titleText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val openStateVisible = ObservableBoolean()
    val closeStateVisible = ObservableBoolean()
    val completeStateVisible = ObservableBoolean()

    /**
     * Exposed through daldaTraHeaderStateFlow; starts with the generic station title and the
     * station name.
     */
    private val headerState = MutableStateFlow(
        DaldaTraHeaderState(
            title = AppContext.context.getString(R.string.station_text),
            subtitle = station.name,
            closeModeIcon = OkbilistkitR.drawable.icon_navbar_minimize,
            hideExpandSlider = true,
            onBackPress = ::handleBackPressEvent,
        )
    )

    /**
     * Supplied by the host; pumpComplete reads it to decide whether the outro plays, and null
     * counts as hidden.
     */
    private var popoverVisibility: ObservableBoolean? = null

    /**
     * Animation phase shared with PumpProgressAnimatorListener, which moves Intro to Loop and
     * reacts to Outro.
     */
    val animationState =
        ObservableField<PumpProgressAnimationState>(PumpProgressAnimationState.Intro)

    val loopEnabled = ObservableBoolean(false)
    /**
     * The listener is built with this instance so its callbacks write back into these same fields.
     */
    val animatorListener: ObservableField<PumpProgressAnimatorListener> = ObservableField(
        PumpProgressAnimatorListener(this)
    )

    /**
     * Maps a progress state to title and subtitle strings. closing changes only the title, so the
     * open-state subtitle stays. complete, error and transactionUnavailable reuse the closed-state
     * subtitle text.
     */
    private fun applyState(state: FuelProgressNavigationStepViewModel.PumpProgressState) {
        Logger2.log("changeStateTo($state)")
        when (state) {
            FuelProgressNavigationStepViewModel.PumpProgressState.open -> {
                setStringField(OkbilistkitR.string.pump_progress_open_state_title, titleText)
                updateSubtitle(productDisplayId, OkbilistkitR.string.pump_progress_open_state_text)
            }

            FuelProgressNavigationStepViewModel.PumpProgressState.closing -> {
                setStringField(OkbilistkitR.string.pump_progress_closing_state_title, titleText)
            }

            FuelProgressNavigationStepViewModel.PumpProgressState.closed -> {
                setStringField(OkbilistkitR.string.pump_progress_close_state_title, titleText)
                updateSubtitle(productDisplayId, OkbilistkitR.string.pump_progress_close_state_text)
            }

            FuelProgressNavigationStepViewModel.PumpProgressState.complete -> {
                setStringField(OkbilistkitR.string.pump_progress_complete_state_title, titleText)
                updateSubtitle(productDisplayId, OkbilistkitR.string.pump_progress_close_state_text)
            }

            FuelProgressNavigationStepViewModel.PumpProgressState.error -> {
                setStringField(OkbilistkitR.string.pump_progress_error_state_title, titleText)
                updateSubtitle(productDisplayId, OkbilistkitR.string.pump_progress_close_state_text)
            }

            FuelProgressNavigationStepViewModel.PumpProgressState.transactionUnavailable -> {
                setStringField(OkbilistkitR.string.pump_progress_complete_state_title, titleText)
                updateSubtitle(productDisplayId, OkbilistkitR.string.pump_progress_close_state_text)
            }
        }
    }

    /**
     * Passes the pump number as the string's argument: productDisplayId 4 is formatted as "4", and
     * 0 clears the subtitle.
     */
    private fun updateSubtitle(productDisplayId: Int, @StringRes stringRes: Int) {
        if (productDisplayId != 0) {
            subtitleText.set(AppContext.context.resources.getString(stringRes, productDisplayId.toString()))
        } else {
            subtitleText.set("")
        }
    }

    /**
     * Selects which panel of the layout is visible; each caller here passes exactly one true.
     */
    private fun setStateVisibility(open: Boolean, close: Boolean, complete: Boolean) {
        openStateVisible.set(open)
        closeStateVisible.set(close)
        completeStateVisible.set(complete)
    }

    override val navigationIdentifier: PopoverNavKey
        get() = PumpOpenNavKey

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override fun closeMode(): CloseMode =
        CloseMode.MINIMIZE

    override fun isCardItemIntermediate(): Boolean = false

    /**
     * A blank title falls back to the generic station text, so the pump-specific title set by
     * pumpOpen survives a resume; the subtitle is reset to the station name.
     */
    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, previousHeader: DaldaTraHeaderState?) {
        headerState.update {
            it.copy(
                title = it.title?.takeIf { title -> title.isNotBlank() } ?: AppContext.context.getString(R.string.station_text),
                subtitle = station.name
            )
        }
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.pumpOpen)
    }

    /**
     * Dragging the popover down to collapse is handled as a back press, with no visibility flag to
     * clear.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }

    /**
     * Tracks the dismissal, resolves any pending transaction-unavailable promise so the flow is
     * not left waiting, hides the popover when a flag is given and always returns true.
     */
    override fun handleBackPressEvent(visibility: ObservableBoolean?): Boolean {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.dismissed(FuelingProduct()))
        transactionUnavailablePromise?.returnValue(PumpOpenProviderCompleteCommand.completeTransaction)
        visibility?.set(false)
        return true
    }

    /**
     * Sets productDisplayId and reports it through displayIdCallback before applyState, which
     * reads it for the subtitle. Example: displayID 3 gives a header title of the station text
     * followed by " 3".
     */
    override fun pumpOpen(product: StationProduct): Promise<PumpOpenProviderCloseCommand, Throwable, Any?> {
        Logger2.log("pumpOpen(product=$product)")
        animationState.set(PumpProgressAnimationState.Intro)
        loopEnabled.set(true)
        productDisplayId = product.displayID
        displayIdCallback.invoke(productDisplayId)
        applyState(FuelProgressNavigationStepViewModel.PumpProgressState.open)
        headerState.update {
            it.copy(
                title = AppContext.context.getString(R.string.station_text) + " " + productDisplayId,
                titleDrawableRes = product.type.productIconRes()
            )
        }
        animationState.set(PumpProgressAnimationState.Intro)
        loopEnabled.set(true)
        setStateVisibility(true, false, false)
        // Each call replaces the earlier openPromise.
        openPromise = Promise<PumpOpenProviderCloseCommand, Throwable, Any?>()
        return openPromise!!
    }

    override fun pumpClosing() {
        Logger2.log("pumpClosing()")
        applyState(FuelProgressNavigationStepViewModel.PumpProgressState.closing)
        setStateVisibility(false, false, true)
    }

    override fun pumpClosed() {
        Logger2.log("pumpClosed()")
        applyState(FuelProgressNavigationStepViewModel.PumpProgressState.closed)
        setStateVisibility(false, true, false)
    }

    override fun pumpComplete(): Promise<Unit, Throwable, Any?> {
        Logger2.log("pumpComplete")
        // Created before the outro can start, because the listener reads this field when the
        // animation ends.
        completePromise = Promise<Unit, Throwable, Any?>()
        applyState(FuelProgressNavigationStepViewModel.PumpProgressState.complete)
        setStateVisibility(false, true, false)
        // Only a visible popover plays the outro, and the listener resolves the promise when it
        // ends. When the popover is hidden or unknown, the promise is resolved at once so the flow
        // does not wait on an animation that is not shown.
        if (popoverVisibility?.get() == true) {
            animationState.set(PumpProgressAnimationState.Outro)
            loopEnabled.set(true)
        } else {
            completePromise!!.returnValue(Unit)
        }
        return completePromise!!
    }

    /**
     * Stops the loop and shows the closed panel. The returned promise waits for a back press or a
     * finished outro.
     */
    override fun transactionUnavailable(): Promise<PumpOpenProviderCompleteCommand, Throwable, Any?> {
        Logger2.log("transactionUnavailable()")
        loopEnabled.set(false)
        applyState(FuelProgressNavigationStepViewModel.PumpProgressState.transactionUnavailable)
        setStateVisibility(false, true, false)
        transactionUnavailablePromise = Promise<PumpOpenProviderCompleteCommand, Throwable, Any?>()
        return transactionUnavailablePromise!!
    }
}
