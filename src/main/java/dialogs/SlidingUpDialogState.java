/*
 * Sliding-up dialog state holding its view and the given offset; DialogState.getView returns that
 * view.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class SlidingUpDialogState extends DialogState {
    public final View view;

    public SlidingUpDialogState(View view, float offset) {
        super(offset, Type.slidingUp);
        this.view = view;
    }
}
