package app.membership

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import statecontainers.FlowUtils
import statecontainers.HeaderStateFlow

/**
 * The popover step where a Coop membership is entered: the membership number and its code, each
 * held in a field that the step's layout shows and edits.
 */
class CoopCard : DaldaTraItem {

    @JvmField
    val numberInput: ObservableField<String> = ObservableField()

    @JvmField
    val codeInput: ObservableField<String> = ObservableField()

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
