/*
 * Zero-argument callback that sends one dialog-shown action to onAction and returns Unit; kind
 * picks which dialog the action updates.
 */
package app.consumption4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.consumption.action.DialogShown;
import app.consumption.action.UpdateSheetSettingsSelectorDialog;
import app.consumption.action.UpdateVariantsDialogState;

public final class ActionInvoker implements Function0 {
    /**
     * Receives the constructed action; it is invoked exactly once per invoke call.
     */
    public final Function1 onAction;
    public final int kind;
    public ActionInvoker(Function1 onAction, int kind) {
       this.kind = kind; this.onAction = onAction;
    }

    @Override
    public Object invoke() {
        // Kind 0 updates the sheet settings selector dialog; every other value, such as 1 or -1,
        // falls to the variants dialog.
        switch (this.kind) {
        case 0: {
            UpdateSheetSettingsSelectorDialog action = new UpdateSheetSettingsSelectorDialog(DialogShown.INSTANCE);
            this.onAction.invoke(action);
            Unit result = Unit.INSTANCE;
            return result;
        }
        default: {
            UpdateVariantsDialogState action = new UpdateVariantsDialogState(DialogShown.INSTANCE);
            this.onAction.invoke(action);
            Unit result = Unit.INSTANCE;
            return result;
        }
        }
    }
}
