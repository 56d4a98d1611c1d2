package app.membership

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dialogs.MessageDialogPresenter
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import statecontainers.FlowUtils
import statecontainers.HeaderStateFlow

/**
 * The popover step that shows a payment card's Coop membership: its title text, and the
 * confirmation dialog that removing the membership opens (the host that shows it and the dialog's
 * content are kept here while it is open).
 */
class PaymentDetailsCard : DaldaTraItem {

    @JvmField
    val indexText: ObservableField<String> = ObservableField()

    var dialogHost: MessageDialogPresenter? = null

    var dialogArgs: MessageDialogViewModel? = null

    override val daldaTraHeaderStateFlow: HeaderStateFlow = FlowUtils.stateFlowOf(DaldaTraHeaderState())

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance

    /**
     * The step never closes the popover itself, so it keeps no hold on its visibility.
     */
    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) = Unit

    /**
     * A back press is not consumed here; the popover handles it.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean = false

    override fun isCardItemIntermediate(): Boolean = false

    override fun onDialogState(dialogState: DialogState) = Unit
}
