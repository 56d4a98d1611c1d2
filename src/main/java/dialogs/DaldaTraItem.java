package dialogs;

import androidx.databinding.ObservableBoolean;

import app.popover.DaldaTraHeaderState;

import dk.brarono.common.ui.layouts.dialogs.CloseMode;

import kotlinx.coroutines.flow.StateFlow;

public interface DaldaTraItem extends NavigationTarget, DialogStateListener {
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

    StateFlow<DaldaTraHeaderState> getDaldaTraHeaderStateFlow();

    boolean handleBackPressEvent(ObservableBoolean popoverVisibility);

    boolean isCardItemIntermediate();

    void setPopoverVisibilityObservable(ObservableBoolean popoverVisibility);
}
