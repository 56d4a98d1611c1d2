package dialogs;

import android.view.View;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

/**
 * The sheet was hidden by the user's drag: it sits at the hidden end, offset -1.
 */
public final class DismissedSheetState extends DialogState {
    public final View view;

    public DismissedSheetState(View view) {
        super(-1f, Type.dismissed);
        this.view = view;
    }
}
