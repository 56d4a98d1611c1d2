package app.login3

import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderInterface.Address as AddressInfo
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderNavigationStepInterface
import app.login3.UserProfileAddressUiState as AddressUiState
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.bindingadapters.withSubtitle
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.UserAddressNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Step collecting the user's address. A back press or a drag to collapsed passes the pending
 * promise to b_2.t.
 */
class UserAddressStep : DaldaTraItem, UserAddressProviderNavigationStepInterface {

    // ── Data ─────────────────────────────────────────────────────────────
    private val addressState  = MutableStateFlow(
        AddressUiState("", false, "", false, "", true, "", true, "", true, "", false, false, false)
    )
    /**
     * Null until address() is first called, so a back press before then does nothing.
     */
    private var addressPromise: Promise<AddressInfo, Throwable, Any?>? = null

    // ── Popover header state ─────────────────────────────────────────────

    override val navigationIdentifier: PopoverNavKey = UserAddressNavKey

    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState()
            .withSubtitle("")
            .copy(
                leftButtonDrawableRes = R.drawable.icon_navbar_close,
                leftIconTint = 0,
                shouldShowBackAction = true,
            )
    )

    /**
     * Read-only view of the address state for the UI.
     */
    val addressStateFlow: StateFlow<AddressUiState> = addressState.asStateFlow()
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override fun address(): Promise<AddressInfo, Throwable, Any?> {
        val promise: Promise<AddressInfo, Throwable, Any?> = Promise()
        addressPromise = promise
        // Every new request turns the loading bar off, and the promise from any earlier call is
        // dropped.
        addressState.update {
            it.copy(
                showLoading = false,
            )
        }
        return promise
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val promise = addressPromise
        if (promise != null) {
            b_2.t(promise)
        }
        return true
    }

    // Visibility changes need no handling here.
    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        previousState: DialogState?,
        header: DaldaTraHeaderState?,
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userAddress)
    }

    override fun onDialogState(dialogState: DialogState) {
        // Every dialog state is logged, not only the collapse that triggers the back press.
        Logger2.logFormat("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}
