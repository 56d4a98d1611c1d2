/*
 * Dialog action that closes a MessageDialogPresenter and then reports a true or false answer to a
 * Function1, with kind choosing the answer.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission;

import dialogs.ActionCallback;

import app.dialogs.MessageDialogPresenter;

import kotlin.jvm.functions.Function1;

public final class PushPermissionDialogAction implements ActionCallback {
    // Selects which dialog callback is invoked.
    public final int kind;
    public final Function1 callback;
    public final MessageDialogPresenter presenter;

    /**
     * Parameter order differs from field order: presenter first, callback second, kind last.
     */
    public PushPermissionDialogAction(MessageDialogPresenter messageDialogPresenter, Function1 function1, int i) {
        this.kind = i;
        this.presenter = messageDialogPresenter;
        this.callback = function1;
    }

    @Override // dialogs.ActionCallback
    public final void execute() {
        int i = this.kind;
        Function1 function1 = this.callback;
        MessageDialogPresenter messageDialogPresenter = this.presenter;
        // Kinds 0 and 2 report false. Kind 1 reports true, as does any other value, for example 3.
        // In every branch dismiss runs before the callback, so the dialog is already closed when
        // the callback runs, and stays closed even if the callback throws.
        switch (i) {
            case 0:
                messageDialogPresenter.dismiss();
                function1.invoke(Boolean.FALSE);
                return;
            case 1:
                messageDialogPresenter.dismiss();
                function1.invoke(Boolean.TRUE);
                return;
            case 2:
                messageDialogPresenter.dismiss();
                function1.invoke(Boolean.FALSE);
                return;
            default:
                messageDialogPresenter.dismiss();
                function1.invoke(Boolean.TRUE);
                return;
        }
    }
}
