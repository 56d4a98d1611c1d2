package app.membership

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The popover step that shows the device's Coop membership: its number as the title text, and the
 * confirmation dialog that removing the membership opens (the host that shows it and the dialog's
 * content are kept here while it is open; a removed membership closes the popover).
 */
class PaymentDetailsCard(membershipNumber: Int) : DaldaTraItem {

    @JvmField
    val indexText: ObservableField<String> = ObservableField(membershipNumber.toString())

    var dialogHost: MessageDialogPresenter? = null

    var dialogArgs: MessageDialogViewModel? = null

    var popoverVisibility: ObservableBoolean? = null

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState(title = AppContext.getContext().getString(R.string.coop_membership_title)))

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance

    /** Kept so that removing the membership closes the popover. */
    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }

    /**
     * A back press is not consumed here; the popover handles it.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean = false

    override fun isCardItemIntermediate(): Boolean = false

    override fun onDialogState(dialogState: DialogState) = Unit
}
