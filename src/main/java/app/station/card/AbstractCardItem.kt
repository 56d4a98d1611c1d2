package app.station.card

import androidx.databinding.ObservableBoolean
import dialogs.DaldaTraItem
import dialogs.DialogState

/**
 * An abstract implementation of a card popover item
 */
internal abstract class AbstractCardItem
/**
 * Creates a new abstract card item
 *
 * @param intermediate A flag kept on the item
 */
(val intermediate: Boolean) : DaldaTraItem {

    /**
     * Card items of this kind never want the intermediate state
     *
     * @return Always false
     */
    final override fun isCardItemIntermediate(): Boolean = false

    /**
     * Receives a new dialog state.
     *
     * @param dialogState The new dialog state
     */
    final override fun onDialogState(dialogState: DialogState) {}

    /**
     * Does not handle back press events
     *
     * @return False, as the event is not handled
     */
    override fun handleBackPressEvent(pressed: ObservableBoolean): Boolean {
        // This is the only member here that subclasses may override. isCardItemIntermediate stays
        // false whatever the intermediate flag holds.
        return false
    }
}
