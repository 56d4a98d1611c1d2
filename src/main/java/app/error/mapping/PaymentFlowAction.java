/*
 * Button action for the payment error dialog. It always dismisses the dialog through the presenter
 * first and then completes the promise with a value chosen by kind. Kinds 1 and 2 give ValidState,
 * kind 0 a HandledErrorDecision with DismissEvent, kinds 3 and 5 ShowErrorEvent, and kind 4 or any
 * other value RetryEvent. PaymentErrorComponent only creates kinds 1 and 2.
 */
package app.error.mapping;

import app.dialogs.MessageDialogPresenter;
import app.errors.DismissEvent;
import app.errors.HandledErrorDecision;
import app.errors.RetryEvent;
import app.errors.ShowErrorEvent;
import app.errors.ValidState;

import dialogs.ButtonAction;

import dk.brarono.componentkit3.Promise;

public final class PaymentFlowAction implements ButtonAction {

    /**
     * Selects the switch branch in execute. It is fixed at construction, and values outside 0 to 5
     * fall to the retry default.
     */
    public final int kind;
    public final MessageDialogPresenter closer;
    public final Promise promise;

    public PaymentFlowAction(MessageDialogPresenter messageDialogPresenter, Promise promise, int kind) {
        this.kind = kind;
        this.closer = messageDialogPresenter;
        this.promise = promise;
    }

    @Override
    public final void execute() {

        switch (this.kind) {
            case 0:
            {
                this.closer.dismiss();
                this.promise.returnValue(new HandledErrorDecision(DismissEvent.instance));
                break;
            }
            case 1: {
                this.closer.dismiss();
                this.promise.returnValue(ValidState.instance);
                break;
            }
            case 2: {
                this.closer.dismiss();
                this.promise.returnValue(ValidState.instance);
                break;
            }
            case 3: {
                this.closer.dismiss();
                this.promise.returnValue(new HandledErrorDecision( ShowErrorEvent.instance ));
                break;
            }
            case 4: {
                this.closer.dismiss();
                this.promise.returnValue(new HandledErrorDecision( RetryEvent.instance ));
                break;
            }
            case 5: {
                this.closer.dismiss();
                this.promise.returnValue(new HandledErrorDecision( ShowErrorEvent.instance ));
                break;
            }
            // Covers every kind above 5 and every negative kind; for example, kind 9 dismisses and
            // completes with RetryEvent.
            default: {
                this.closer.dismiss();
                this.promise.returnValue(new HandledErrorDecision( RetryEvent.instance ));
            }
        }
    }

}
