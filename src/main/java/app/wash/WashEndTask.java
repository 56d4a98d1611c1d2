/*
 * Handles a dialog button press for the wash progress presenter, picking its action by the mode
 * fixed at construction. Mode 0 dismisses the confirmation dialog. Mode 1 resolves the start
 * promise with the stop-wash command and then dismisses the confirmation dialog. Any other mode
 * dismisses the completion dialog. The mode numbers do not line up with those of the similar task
 * for the wash-started popover, so each must be checked against its own class.
 */
package app.wash;

import dk.brarono.componentkit3.Promise;

import dialogs.ButtonAction;

import app.dialogs.MessageDialogPresenter;

import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand;

public final class WashEndTask
        implements ButtonAction {
    public final int mode;
    public final WashProgressPresenter controller;

    public WashEndTask(WashProgressPresenter washProgressPresenter, int n) {
        this.mode = n;
        this.controller = washProgressPresenter;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            default: {
                MessageDialogPresenter messageDialogPresenter = this.controller.getCompletionDialog();
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                // Stop the wash, then close the confirmation dialog
                WashProgressPresenter washProgressPresenter = this.controller;
                Promise<WashStartedProviderStopCommand, Throwable, Object> promise = washProgressPresenter.getStartPromise();
                if (promise != null) {
                    promise.returnValue(WashStartedProviderStopCommand.stopWash.INSTANCE);
                }
                MessageDialogPresenter messageDialogPresenter = washProgressPresenter.getConfirmDialog();
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.dismiss();
                    return;
                }
                return;
            }
            // Case 0 falls out of the switch to the confirmation-dialog dismissal below.
            case 0: 
        }
        MessageDialogPresenter messageDialogPresenter = this.controller.getConfirmDialog();
        if (messageDialogPresenter != null) {
            messageDialogPresenter.dismiss();
            return;
        }
    }
}
