/*
 * Dismiss listener that passes the closed dialog on to
 * UniversalLinkHandler$onErrorMessage$1.dismissDialogInterface.
 */
package shape.dk.okbil.pages.shared;

import android.content.DialogInterface;

public final class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        UniversalLinkHandler$onErrorMessage$1.dismissDialogInterface(dialog);
    }
}
