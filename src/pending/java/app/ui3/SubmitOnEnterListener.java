/*
 * Submits when the keyboard's search or done action fires, or when a hardware Enter key goes down.
 * It reads the NavigationHelper stored on the ChargingState and calls submit on that helper's
 * ChargingState with the helper's target.
 */
package app.ui3;

import app.navigation.NavigationHelper;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {

    public final ChargingState presenter;

    public SubmitOnEnterListener(ChargingState presenter1) {
        presenter = presenter1;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for soft-keyboard actions, so it is checked before use; an Enter key-up
        // alone returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            NavigationHelper saved = presenter.navigationHelper;
            ((ChargingState) saved.chargingState).submit(saved.target);
            // Returning true marks the action handled, so the editor's default handling does not
            // run.
            return true;
        } else {
            return false;
        }
    }
}
