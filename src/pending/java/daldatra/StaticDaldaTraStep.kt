package daldatra

import app.bindingadapters.withHeaderCloseIcon
import app.popover.DaldaTraHeaderState
import app.settings.DialogChoiceAction
import dialogs.DaldaTraItem
import dialogs.TimePickerBinding
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StaticDaldaTraStep(
	headerText: String?,
	private val paymentMethodA: DialogChoiceAction?,
	private val paymentMethodB: DialogChoiceAction?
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

}
