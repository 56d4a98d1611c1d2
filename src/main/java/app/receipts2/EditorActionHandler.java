/*
 * Handles editor actions from text fields in one of three ways picked by kind, with owner cast to
 * the type that kind expects. Kind 0 starts sharing from the receipt share page, kind 1 drops
 * focus from its own EditText, and any other kind hands the event to the EV charging manual input
 * view model's listener and returns its result.
 */
package app.receipts2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.bindingadapters.FocusHelper;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    public EditorActionHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
                final ReceiptSharePageViewModel model = (ReceiptSharePageViewModel) owner;
                // 6 is EditorInfo.IME_ACTION_DONE; other actions do nothing, and false is returned
                // either way so the action is not consumed.
                if (actionId == 6) {
                    model.didTapShareButton();
                    return false;
                }
                return false;
            case 1:
                if (event != null) {
                    if (event.isShiftPressed()) {
                        return false;
                    }
                    ((EditText) this.owner).clearFocus();
                    FocusHelper.onFocusCleared();
                    return true;
                }
                ((EditText) this.owner).clearFocus();
                FocusHelper.onFocusCleared();
                return true;
            default:
                EVChargingQrManualInputViewModel viewModel = (EVChargingQrManualInputViewModel) this.owner;
                return viewModel.getEditTextActionListener().onEditorAction(view, actionId, event);
        }
    }
}
