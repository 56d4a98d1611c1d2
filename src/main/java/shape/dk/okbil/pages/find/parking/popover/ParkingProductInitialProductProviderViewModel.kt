/*
 * Drives a popover card that asks the user whether a parking payment should start now or later,
 * and hands the answer back through a promise. A caller first calls startTimeFor, which fills the
 * labels and returns the pending promise. The card host passes in its visibility flag through
 * setPopoverVisibilityObservable. A button press then resolves the promise and hides the card. A
 * back press, or the dialog collapsing, cancels the promise instead.
 */
package shape.dk.okbil.pages.find.parking.popover

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator
import app.di2.AppContextProvider
import app.popover.DaldaTraHeaderState
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.parking.ParkingProductInitialProductProviderNavigationStepInterface
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.ExpandedDialogState as ExpandedSheetState
import dialogs.NavigationIdentifier
import dialogs.SlidingDownDialogState
import dialogs.SlidingUpDialogState
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductStartTimeDecision
import kotlinx.coroutines.flow.MutableStateFlow

class ParkingProductInitialProductProviderViewModel : DaldaTraItem, ParkingProductInitialProductProviderNavigationStepInterface {
    val startLaterDescriptionLabel = ObservableField<String>()
    val startLaterButtonLabel = ObservableField<String>()
    val startNowDescriptionLabel = ObservableField<String>()
    /**
     * Filled from resources at construction. The other three labels stay empty until startTimeFor
     * runs.
     */
    val startNowButtonLabel = ObservableField<String>(AppContextProvider.getContext().getString(R.string.start_payment_now))

    /**
     * Only one promise is created per instance, so every startTimeFor call returns this same
     * object. Both buttons resolve it, while back press and collapse cancel it.
     */
    private val promise = Promise<ParkingProductInitialProductStartTimeDecision, Throwable, Any?>()

    fun onNowButtonPressed(view: View) {
        promise.returnValue(ParkingProductInitialProductStartTimeDecision.now)
        dismiss()
    }

    fun onLaterButtonPressed(view: View) {
        promise.returnValue(ParkingProductInitialProductStartTimeDecision.later)
        dismiss()
    }

    private fun dismiss() {
        // If setPopoverVisibilityObservable was never called or was given null, the safe call
        // skips this and the card stays visible.
        isCardVisible?.set(false)
    }

    /**
     * Shared with the card host and assigned through setPopoverVisibilityObservable; dismiss
     * writes false to it.
     */
    var isCardVisible: ObservableBoolean? = null

    override fun startTimeFor(parkingAreaId: String, freeMinutes: Int): Promise<ParkingProductInitialProductStartTimeDecision, Throwable, Any?> {
        // Integer division truncates, so freeMinutes 90 gives "1" and 59 gives "0". The same
        // string goes into all three labels.
        val duration = (freeMinutes / 60).toString()
        startLaterDescriptionLabel.set(AppContextProvider.getContext().getString(R.string.PARKING_START_TIME_SELECTION_DESCRIPTION, duration))
        startLaterButtonLabel.set(AppContextProvider.getContext().getString(R.string.PARKING_START_TIME_SELECTION_LATER_ACTION_TITLE, duration))
        startNowDescriptionLabel.set(AppContextProvider.getContext().getString(R.string.PARKING_START_TIME_SELECTION_START_NOW_DESCRIPTION, duration))

        return promise
    }

    /**
     * Ignores its argument and returns false after cancelling the pending decision. onDialogState
     * reuses it with null on collapse.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        promise.cancel()
        return false
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
    }

    override fun isDraggable(): Boolean? {
        return null
    }

    /**
     * Built once at construction with a loading indicator, the selection title and a cancel image
     * at the end.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
            DaldaTraHeaderState().withLoadingIndicator(R.drawable.kort_ikon_parkering_inner).copy(
            title = AppContextProvider.getContext().getString(R.string.PARKING_START_TIME_SELECTION_NAV_TITLE),
            endImageResId = R.drawable.logo_station_information_cancel
        )
    )

    override fun isCardItemIntermediate() = false
    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.default
    override fun onDialogState(dialogState: DialogState) {
        // Only a collapsed dialog cancels the pending start time decision
        when (dialogState) {
            is ExpandedSheetState, is SlidingUpDialogState, is SlidingDownDialogState -> {}
            is CollapsedDialogState -> handleBackPressEvent(null)
        }
    }
}
