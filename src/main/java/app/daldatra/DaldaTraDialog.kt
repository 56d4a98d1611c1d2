/*
 * Popover item for a dialog titled with the FAQ settings string. It exposes a header state flow, a
 * fixed navigation key and trivial flag answers, and it pops the navigator when the back button is
 * pressed or when the dialog reports it was dragged to collapsed.
 */
package app.daldatra

import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dk.brarono.feature.common.faq.domain.FaqCategory
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dialogs.PopoverNavigator
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow

class DaldaTraDialog(
    private val backStack: PopoverNavigator?,
    val dialogStates: Set<FaqCategory>
) : DaldaTraItem {

    /**
     * The header title is read from the application resources once, at construction. Both icon
     * button states are null, so the header gets no close or back button state from this item.
     */
    private val headerStateFlow = MutableStateFlow(
        DaldaTraHeaderState(
            title = AppContext.application().resources.getString(R.string.settings_title_faq),
            closeIconButtonState = null,
            backIconButtonState = null
        )
    )
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerStateFlow

    private val navigationId = NavigationIdentifier
    override val navigationIdentifier: PopoverNavKey
        get() = navigationId

    override fun setPopoverVisibilityObservable(observable: ObservableBoolean?) { }

    /**
     * The press is always reported as handled by returning true, even when backStack is null and
     * nothing is popped. The observable argument is not read.
     */
    override fun handleBackPressEvent(observable: ObservableBoolean?): Boolean {
        backStack?.pop(true)
        return true
    }

    override fun isCardItemIntermediate(): Boolean = true
    override fun isDraggable(): Boolean? = null
    override fun isFinishing(): Boolean? = null
    override fun onDialogState(dialogState: DialogState) {
        Logger2.log("[DaldaTraDialog] %s", dialogState)
        // A drag to collapsed goes through the back-press path, so collapsing pops the navigator
        // the same way a back press does. All other states are only logged.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}
