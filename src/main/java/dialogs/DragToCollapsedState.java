/*
 * Drag-to-collapsed state holding its view, with the offset fixed at -1.0 rather than passed in.
 */
package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class DragToCollapsedState extends DialogState {
    public final View view;

    public DragToCollapsedState(View view) {
        super(-1.0f, Type.dragToCollapsed);
        this.view = view;
    }
}
