/*
 * Wraps a MessageDialogPresenter and a mode number into a no-argument callback, so one class can
 * serve as the dismiss, cancel or confirm action of a branch link dialog.
 */
package app.sponsor;

import app.dialogs.MessageDialogPresenter;

import dk.brarono.okbilistkit.utilities.BranchLinkDebugUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BranchLinkAction implements Function0 {
    public final MessageDialogPresenter target;

    public final int mode;

    public BranchLinkAction(MessageDialogPresenter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        MessageDialogPresenter messageDialogPresenter = this.target;
        // Mode 0 dismisses the dialog and returns Unit; mode 1 returns whatever cancelBranchDialog
        // returns; every other mode falls through to confirmBranchDialog.
        switch (i) {
            case 0:
                messageDialogPresenter.dismiss();
                return Unit.INSTANCE;
            case 1:
                return BranchLinkDebugUtils.cancelBranchDialog(messageDialogPresenter);
            default:
                return BranchLinkDebugUtils.confirmBranchDialog(messageDialogPresenter);
        }
    }
}
