/*
 * Combines navigation target, dialog state listener and header state owner. By default an item
 * closes with CloseMode.CLOSE, reports null for draggable and finishing, and does nothing on
 * resume. Implementers must handle back presses, report whether the card item is intermediate, and
 * accept the popover visibility flag.
 */
package dialogs;

import androidx.databinding.ObservableBoolean;

import app.popover.DaldaTraHeaderState;

import dk.brarono.common.ui.layouts.dialogs.CloseMode;

public interface DaldaTraItem extends NavigationTarget, DialogStateListener, DaldaTraHeaderStateOwner {
    default CloseMode closeMode() {
        return CloseMode.CLOSE;
    }

    default Boolean isDraggable() {
        return null;
    }

    default Boolean isFinishing() {
        return null;
    }

    default void onCardItemResume(CardItemState cardItemState, DialogState dialogState, DaldaTraHeaderState daldaTraHeaderState) {
    }

    boolean handleBackPressEvent(ObservableBoolean popoverVisibility);

    boolean isCardItemIntermediate();

    void setPopoverVisibilityObservable(ObservableBoolean popoverVisibility);
}
