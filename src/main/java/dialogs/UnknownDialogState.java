/*
 * Unknown-type dialog state holding its view and the given offset; DialogState.getView returns
 * that view.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class UnknownDialogState extends DialogState {
    public final View view;

    public UnknownDialogState(View view, float offset) {
        super(offset, Type.unknown);
        this.view = view;
    }
}
