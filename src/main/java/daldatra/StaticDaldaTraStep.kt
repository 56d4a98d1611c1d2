package daldatra

import androidx.databinding.ObservableBoolean
import app.bindingadapters.withHeaderCloseIcon
import app.popover.DaldaTraHeaderState
import app.settings.DialogChoiceAction
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.TimePickerBinding
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StaticDaldaTraStep(
	headerText: String?,
	@JvmField val paymentMethodA: DialogChoiceAction?,
	@JvmField val paymentMethodB: DialogChoiceAction?
) : DaldaTraItem {

    /**
     * copy runs after withHeaderCloseIcon, so the grey close icon replaces whatever icon that
     * helper set.
     */
    private val daldaTraHeaderState = MutableStateFlow(
        DaldaTraHeaderState().withHeaderCloseIcon(headerText).copy(headerIconDrawableResource = R.drawable.close_icon_grey)
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override val navigationIdentifier = TimePickerBinding.swishChoosePage

	/**
	 * This step is never intermediate.
	 */
	override fun isCardItemIntermediate(): Boolean = false

	/** Back is not handled here: the popover closes as usual. */
	override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean = false

	/** The step's two actions close the popover themselves, so it keeps no visibility flag. */
	override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {}

	/** The step shows the same two choices in every dialog state. */
	override fun onDialogState(dialogState: DialogState) {}

}
