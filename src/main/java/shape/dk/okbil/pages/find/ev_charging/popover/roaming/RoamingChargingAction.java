/*
 * Dialog button callback that holds a MessageDialogPresenter and a Function0. Index 0 hands both
 * to EVRoamingTeldeTraViewModel.dismissWarningDialogAndRun, while any other index runs the
 * callback and then dismisses the dialog itself. The two-argument constructor always selects index
 * 0.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming;

import app.dialogs.MessageDialogPresenter;

import dialogs.ActionCallback;

import kotlin.jvm.functions.Function0;

// ActionCallback invoking a Function0 handler
public final class RoamingChargingAction implements ActionCallback {

    public final int index;
    public final MessageDialogPresenter handler;
    public final Function0 callback;

    /**
     * Argument order is callback, presenter, index, whereas the other constructor takes the
     * presenter first.
     */
    public RoamingChargingAction(Function0 callback, MessageDialogPresenter handler, int i) {
        this.index = i;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void execute() {
        switch (this.index) {
            case 0:
                EVRoamingTeldeTraViewModel.dismissWarningDialogAndRun(this.handler, this.callback);
                return;
            case 1:
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                this.callback.invoke();
                this.handler.dismiss();
                return;
            default:
                this.callback.invoke();
                this.handler.dismiss();
                return;
        }
    }

    public RoamingChargingAction(MessageDialogPresenter presenter, Function0 callback) {
        this.index = 0;
        this.handler = presenter;
        this.callback = callback;
    }
}
