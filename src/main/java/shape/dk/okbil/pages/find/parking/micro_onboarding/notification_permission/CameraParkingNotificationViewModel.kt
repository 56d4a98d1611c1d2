package shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission

import androidx.databinding.ObservableBoolean
import app.bindingadapters.withSubtitle
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.SoftKeyboardHider
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushNotificationStatus
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionStatusListener
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The camera-parking onboarding's notification step. [onDimiss] moves on with whether the parking
 * notifications are allowed; [onFail] closes the onboarding (the card's close button).
 */
class CameraParkingNotificationViewModel(
    private val pushPermissionComponent: PushPermissionComponentInterface,
    private val onDimiss: (Boolean) -> Unit,
    private val onFail: () -> Unit,
) : DaldaTraItem {
    override val navigationIdentifier = NavigationIdentifier.instance

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withSubtitle("").copy(
            title = "",
            closeIconRes = R.drawable.icon_navbar_close
        )
    )

    private val _state = MutableStateFlow(
        CameraParkingNotificationUiState(isPermissionGranted = pushPermissionComponent.isPermissionGranted())
    )
    val state: StateFlow<CameraParkingNotificationUiState> = _state.asStateFlow()

    fun onLaterPressed() {
        onDimiss(false)
    }

    /**
     * Already granted: moves on at once. Otherwise the system prompt is asked for the parking
     * notifications, and its answer moves on (handlePermissionStatus).
     */
    fun onAllowPressed() {
        if (pushPermissionComponent.isPermissionGranted()) {
            onDimiss(true)
        } else {
            val viewModel = this
            pushPermissionComponent.setListener(object : PushPermissionStatusListener {
                override fun onPushPermissionStatusChanged(status: PushNotificationStatus) =
                    handlePermissionStatus(viewModel, status)
            })
            pushPermissionComponent.requestSystemPermission(PushPermissionVariant.Parking)
        }
    }

    fun onNextPressed() {
        onDimiss(true)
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

    /**
     * The close button (and back) ends the onboarding.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        onFail()
        return true
    }

    companion object {
        /**
         * The system prompt's answer: the state shows it, and the step moves on with it (every
         * status but Granted counts as not allowed).
         */
        @JvmStatic
        fun handlePermissionStatus(viewModel: CameraParkingNotificationViewModel, status: PushNotificationStatus) {
            val granted = status == PushNotificationStatus.Granted
            viewModel._state.update { it.copy(isPermissionGranted = granted) }
            viewModel.onDimiss(granted)
        }
    }
}
