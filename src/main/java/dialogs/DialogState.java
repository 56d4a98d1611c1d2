/*
 * Base of the dialog state classes: it stores an offset and a library Type and implements the
 * library's DialogState interface. getView finds the view by testing each known subclass in turn
 * and reading its view field.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

import kotlin.NoWhenBranchMatchedException;

public abstract class DialogState implements dk.brarono.common.ui.layouts.dialogs.DialogState {
    public final float offset;
    public final Type type;

    public DialogState(float offset, Type type) {
        this.offset = offset;
        this.type = type;
    }

    public final View getView() {
        if (this instanceof ExpandedDialogState) {
            return ((ExpandedDialogState) this).view;
        }
        if (this instanceof CollapsedDialogState) {
            return ((CollapsedDialogState) this).view;
        }
        if (this instanceof DragToCollapsedState) {
            return ((DragToCollapsedState) this).view;
        }
        if (this instanceof SlidingDownDialogState) {
            return ((SlidingDownDialogState) this).view;
        }
        if (this instanceof SlidingUpDialogState) {
            return ((SlidingUpDialogState) this).view;
        }
        if (this instanceof DismissedSheetState) {
            return ((DismissedSheetState) this).view;
        }
        // GenericDialogState has no view field, so it yields null.
        if (this instanceof GenericDialogState) {
            return null;
        }
        if (this instanceof UnknownDialogState) {
            return ((UnknownDialogState) this).view;
        }
        // Reached only by a subclass outside the eight listed, so each new subclass needs its own
        // branch here or getView throws.
        throw new NoWhenBranchMatchedException();
    }
}
