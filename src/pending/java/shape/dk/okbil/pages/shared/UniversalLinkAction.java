package shape.dk.okbil.pages.shared;

import app.dialogs.MessageDialogPresenter;
import dialogs.ActionCallback;

public final class UniversalLinkAction implements ActionCallback {
    public final Object payload;
    public final int kind;

    /**
     * Kinds 0 to 2 need a MessageDialogPresenter payload and any other kind needs a
     * UniversalLinkHandler. A mismatch throws ClassCastException on execute, not here.
     */
    public UniversalLinkAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void execute() {
        // Kinds 0, 1 and 2 each dismiss a message dialog through a different handler path. Only
        // the default acts on the handler itself.
        switch (kind) {
            case 0:
                UniversalLinkHandler$didFailActivatingCard$1$1.dismissNewMessageDialog((MessageDialogPresenter) payload);
                break;
            case 1:
                UniversalLinkHandler$onErrorMessage$1.dismissErrorMessageDialog((MessageDialogPresenter) payload);
                break;
            case 2:
                UniversalLinkHandler.dismissMessageDialog((MessageDialogPresenter) payload);
                break;
            default:
                UniversalLinkHandler.okButtonClicked((UniversalLinkHandler) payload);
                break;
        }
    }
}
