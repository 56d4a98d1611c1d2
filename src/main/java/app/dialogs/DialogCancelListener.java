/*
 * One listener class serves two kinds of target, so the target is stored untyped and cast on each
 * cancel according to classId. A target of the wrong type for its classId fails with
 * ClassCastException only when the dialog is actually cancelled.
 */
package app.dialogs;

import android.content.DialogInterface;

import dialogs.ButtonAction;
import dialogs.DialogButton;
import dialogs.MessageDialogViewModel;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int classId;
    public final Object target;

    public DialogCancelListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    // 0: runs the dismiss button's action; otherwise forwards to a dismiss listener
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                DialogButton dismissButton = ((MessageDialogViewModel) this.target).getDismissButton();
                // A missing dismiss button, or a button without an action, makes the cancel do
                // nothing.
                if (dismissButton != null) {
                    ButtonAction buttonAction = dismissButton.getAction();
                    if (buttonAction != null) {
                        buttonAction.execute();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((DialogInterface.OnDismissListener) this.target).onDismiss(dialogInterface);
                return;
        }
    }
}
