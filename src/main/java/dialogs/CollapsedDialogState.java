/*
 * Collapsed dialog state that carries its view and the given offset, and DialogState.getView
 * returns that view.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class CollapsedDialogState extends DialogState {
    public final View view;

    public CollapsedDialogState(View view, float offset) {
        super(offset, Type.collapsed);
        this.view = view;
    }
}
