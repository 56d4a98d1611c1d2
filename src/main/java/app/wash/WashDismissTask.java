/*
 * Handles a dialog button press on the wash-started popover, using the mode fixed at construction
 * to choose which of the view model's dialogs to act on. Mode 0 dismisses the wash-complete dialog
 * and mode 1 dismisses the confirmation dialog. Any other mode first resolves the view model's
 * start promise with the stop-wash command and then dismisses the confirmation dialog.
 */
package app.wash;

import dk.brarono.componentkit3.Promise;

import app.dialogs.MessageDialogPresenter;

import dialogs.ButtonAction;

import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand;

public final class WashDismissTask
        implements ButtonAction {
    public final int mode;
    public final WashStartedPopoverViewModel viewModel;

    public WashDismissTask(WashStartedPopoverViewModel washStartedPopoverViewModel, int n) {
        this.mode = n;
        this.viewModel = washStartedPopoverViewModel;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            default: {
                // Stop the wash, then close the confirmation dialog
                WashStartedPopoverViewModel washStartedPopoverViewModel = this.viewModel;
                // A null promise skips the stop command, but the confirmation dialog is still
                // dismissed.
                Promise<WashStartedProviderStopCommand, Throwable, Object> promise = washStartedPopoverViewModel.startPromise;
                if (promise != null) {
                    promise.returnValue(WashStartedProviderStopCommand.stopWash.INSTANCE);
                }
                MessageDialogPresenter messageDialogPresenter = washStartedPopoverViewModel.confirmDialog;
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                MessageDialogPresenter messageDialogPresenter = this.viewModel.confirmDialog;
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.dismiss();
                    return;
                }
                return;
            }
            // Case 0 has no body and leaves the switch, reaching the wash-complete dialog code
            // below; every other case returns first.
            case 0: 
        }
        MessageDialogPresenter messageDialogPresenter = this.viewModel.washCompleteDialog;
        if (messageDialogPresenter != null) {
            messageDialogPresenter.dismiss();
            return;
        }
    }
}
