/*
 * Dialog state with any Type and offset but no view, so getView returns null.
 */
package dialogs;

import dk.brarono.common.ui.layouts.dialogs.DialogState.Type;

public final class GenericDialogState extends DialogState {
    public GenericDialogState(float offset, Type type) {
        super(offset, type);
    }
}
