/*
 * Expanded dialog state holding its view and a caller-given offset; DialogState.getView returns
 * the view.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class ExpandedDialogState extends DialogState {
    public final View view;

    public ExpandedDialogState(View view, float offset) {
        super(offset, Type.expanded);
        this.view = view;
    }
}
