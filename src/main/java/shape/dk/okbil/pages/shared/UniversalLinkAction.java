/*
 * Dialog action callback whose kind, fixed at construction, decides what execute() does with the
 * stored payload. The payload must match the kind: a MessageDialogPresenter for kinds 0 to 2, and
 * the UniversalLinkHandler itself otherwise. A mismatched payload makes the cast in execute()
 * throw ClassCastException.
 */
package shape.dk.okbil.pages.shared;

import app.dialogs.MessageDialogPresenter;
import dialogs.ActionCallback;

public final class UniversalLinkAction implements ActionCallback {
    public final Object payload;
    public final int kind;

    public UniversalLinkAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void execute() {
        // Kinds 0, 1 and 2 each dismiss the message dialog in the payload. Only
        // the default acts on the handler itself.
        switch (kind) {
            case 0:
                UniversalLinkHandler.dismissMessageDialog((MessageDialogPresenter) payload);
                break;
            case 1:
                UniversalLinkHandler.dismissMessageDialog((MessageDialogPresenter) payload);
                break;
            case 2:
                UniversalLinkHandler.dismissMessageDialog((MessageDialogPresenter) payload);
                break;
            // Every kind above 2, and any negative kind, lands here.
            default:
                UniversalLinkHandler.okButtonClicked((UniversalLinkHandler) payload);
                break;
        }
    }
}
