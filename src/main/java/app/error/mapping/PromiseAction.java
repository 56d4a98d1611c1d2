/*
 * Button action that runs the error message's own action, then dismisses the dialog and completes
 * the promise with ValidState. Both kind branches do exactly the same thing. If the message action
 * throws, neither dismiss nor returnValue runs.
 */
package app.error.mapping;

import app.dialogs.MessageDialogPresenter;
import app.errors.ErrorMessage;
import app.errors.ErrorMessageAction;
import app.errors.ValidState;

import dialogs.ButtonAction;

import dk.brarono.componentkit3.Promise;

public final class PromiseAction implements ButtonAction {

    /**
     * PaymentErrorComponent passes 0 for the single pending button and 1 for the extra action
     * button.
     */
    public final int kind;
    public final ErrorMessage state;
    public final MessageDialogPresenter closer;
    public final Promise promise;

    public PromiseAction(ErrorMessage errorMessage, MessageDialogPresenter messageDialogPresenter, Promise paymentError, int kind) {
        this.kind = kind;
        this.state = errorMessage;
        this.closer = messageDialogPresenter;
        this.promise = paymentError;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                // The action is read again at press time, and a null action just skips straight to
                // dismissing.
                ErrorMessageAction outputAction = this.state.getAction();
                if (outputAction != null) {
                    outputAction.getAction().invoke();
                }
                this.closer.dismiss();
                this.promise.returnValue(ValidState.instance);
                break;
            }
            default: {
                ErrorMessageAction outputAction = this.state.getAction();
                if (outputAction != null) {
                    outputAction.getAction().invoke();
                }
                this.closer.dismiss();
                this.promise.returnValue(ValidState.instance);
            }
        }
    }

}
