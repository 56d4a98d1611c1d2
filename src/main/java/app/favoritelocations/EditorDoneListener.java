/*
 * Clears focus from the text view when the keyboard's done action fires; both branches act the
 * same whatever the index.
 */
package app.favoritelocations;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final int index;

    public EditorDoneListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (index) {
            case 0:
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    textView.clearFocus();
                }
                // Returning false leaves the action unconsumed, so the text view's own handling
                // still runs.
                return false;
            default:
                if (actionId == 6) {
                    textView.clearFocus();
                }
                return false;
        }
    }
}
