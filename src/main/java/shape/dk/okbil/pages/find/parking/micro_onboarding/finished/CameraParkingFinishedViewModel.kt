/*
 * Acts as the card item behind the camera parking finished page. It holds a header with empty text
 * and a close icon, and returns fixed values for close mode, finishing, dragging and intermediate
 * state. The done button and back presses both end in the onDone callback that the creator
 * supplies.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.finished

import dialogs.CardItemState
import androidx.databinding.ObservableBoolean
import app.bindingadapters.withSubtitle
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.SoftKeyboardHider
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import app.popover.DaldaTraHeaderState
import kotlinx.coroutines.flow.MutableStateFlow

class CameraParkingFinishedViewModel(
    private val onDone: () -> Unit,
) : DaldaTraItem {
    override val navigationIdentifier = NavigationIdentifier.instance

    /**
     * Title and subtitle are both set empty, so the header carries only the close icon resource.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withSubtitle("").copy(
            title = "",
            closeIconRes = R.drawable.icon_navbar_close
        )
    )

    fun onDismissSelected() {
        // Routes the button through the back-press path so that both exits share one handling,
        // which calls onDone.
        handleBackPressEvent(null)
    }

    override fun onDialogState(dialogState: DialogState) = Unit

    override fun closeMode() = CloseMode.CLOSE

    override fun isFinishing(): Boolean? = null

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) = Unit

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        (hideSoftKeyboard as SoftKeyboardHider?)?.hideSoftKeyboard(true)
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        // Returning true after onDone reports the back press as consumed.
        onDone()
        return true
    }
}
