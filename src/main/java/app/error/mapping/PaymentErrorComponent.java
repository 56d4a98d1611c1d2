/*
 * Shows a message dialog for an error message, unless its outcome is a FailedOutcome, in which
 * case the method does nothing and leaves the promise alone. The outcome type and whether the
 * message carries an action decide which buttons the dialog gets and which icon it shows. One
 * presenter is created per call and handed to every button action, so each button can dismiss the
 * dialog it belongs to and then complete the same promise.
 */
package app.error.mapping;

import app.dialogs.MessageDialogPresenter;
import app.errors.CancelledOutcome;
import app.errors.EmptyOutcome;
import app.errors.ErrorMessage;
import app.errors.ErrorMessageAction;
import app.errors.FailedOutcome;
import app.errors.Outcome;
import app.errors.PendingOutcome;
import app.errors.SuccessOutcome;

import dialogs.ButtonAction;
import dialogs.DialogButton;
import dialogs.DialogRegister;
import dialogs.MessageDialogViewModel;

import dk.brarono.componentkit3.Component;
import dk.brarono.componentkit3.Promise;
import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import java.util.ArrayList;

public final class PaymentErrorComponent extends Component {

    public PaymentErrorComponent() {
        super();
    }

    public static final void showPaymentError(
            PaymentErrorComponent component,
            ErrorMessage errorMessage,
            Promise promise,
            BaseActivity baseActivity,
            DialogRegister dialogRegister) {

        // The same presenter shows the dialog and is passed to each button action, so a button
        // press dismisses exactly this dialog.
        MessageDialogPresenter messageDialogPresenter = new MessageDialogPresenter(baseActivity, dialogRegister);
        ArrayList arrayList = new ArrayList();
        ButtonAction okAction;
        DialogButton okButton;
        Outcome outcome = errorMessage.getType();
        ErrorMessageAction action = errorMessage.getAction();

        // A FailedOutcome skips the whole body, so no dialog appears and nothing completes the
        // promise from here.
        if (!(outcome instanceof FailedOutcome)) {

            // A pending outcome gets a single button. With an action it is titled by the action
            // and uses PromiseAction kind 0, which runs the action and completes with ValidState.
            // Without one it is an OK button using PaymentFlowAction kind 1, which dismisses and
            // completes with ValidState.
            if (outcome instanceof PendingOutcome) {
                if (action != null) {
                    okAction = new PromiseAction(errorMessage, messageDialogPresenter, promise, 0);
                    okButton = new DialogButton(baseActivity, okAction, action.getTitle(), false);
                    arrayList.add(okButton);
                } else {
                    String label = baseActivity.getString(dk.brarono.okbilistkit.R.string.ok);
                    okAction = new PaymentFlowAction(messageDialogPresenter, promise, 1);
                    okButton = new DialogButton(baseActivity, okAction, label, false);
                    arrayList.add(okButton);
                }
            } else {
                // Any other outcome gets an OK button first (kind 2: dismiss, ValidState),
                // followed by an action button only when the message has an action.
                String label2 = baseActivity.getString(dk.brarono.okbilistkit.R.string.ok);
                okAction = new PaymentFlowAction(messageDialogPresenter, promise, 2);
                okButton = new DialogButton(baseActivity, okAction, label2, false);

                arrayList.add(okButton);
                if (action != null) {
                    DialogButton actionButton = new DialogButton(baseActivity, new PromiseAction(errorMessage, messageDialogPresenter, promise, 1), action.getTitle(), false);
                    arrayList.add(actionButton);
                }

            }

            // FailedOutcome never reaches this point, so the last fallback covers any other
            // Outcome type. SuccessOutcome and the fallback use the same drawable.
            int iconResId;
            iconResId = outcome instanceof SuccessOutcome ? dk.brarono.okdevicekit.R.drawable.kort_ikon_errer :
                     outcome instanceof EmptyOutcome ? dk.brarono.okbilistkit.R.drawable.kort_ikon_valideret :
                     outcome instanceof CancelledOutcome ? dk.brarono.okbilistkit.R.drawable.kort_ikon_mobilepay :
                     outcome instanceof PendingOutcome ? dk.brarono.okbilistkit.R.drawable.kort_ikon_license_plate_error :
                     dk.brarono.okdevicekit.R.drawable.kort_ikon_errer;


            // For a pending outcome, okButton is the only button. Otherwise it is the OK button,
            // never the action button.
            MessageDialogViewModel messageDialogViewModel = new MessageDialogViewModel(
                    baseActivity,
                    arrayList,
                    okButton,
                    true,
                    iconResId,
                    errorMessage.getTitle(),
                    errorMessage.getMessage(),
                    true,
                    false);

            messageDialogPresenter.showMessageDialogWithActions(messageDialogViewModel, false, null);
        }
    }
}
