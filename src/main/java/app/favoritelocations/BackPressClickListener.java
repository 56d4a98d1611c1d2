/*
 * Turns a view click into a back press on the given OnBackPressedDispatcher. Every index takes an
 * identical branch, so the index has no effect on what a click does.
 */
package app.favoritelocations;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

public final class BackPressClickListener implements View.OnClickListener {
    public final int index;
    /**
     * May be null; a click then does nothing instead of throwing.
     */
    public final OnBackPressedDispatcher dispatcher;

    public BackPressClickListener(OnBackPressedDispatcher onBackPressedDispatcher, int index) {
        this.index = index;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 3 and default hold the same code; to give one index different behaviour, edit
        // only its case, and the others will stay as they are.
        switch (index) {
            case 0:
                {
                    // Read into a local before the null check and the call, so both use the same
                    // reference.
                    OnBackPressedDispatcher dispatcher = this.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return;
                }
            case 1:
                {
                    OnBackPressedDispatcher dispatcher = this.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return;
                }
            case 2:
                {
                    OnBackPressedDispatcher dispatcher = this.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return;
                }
            case 3:
                {
                    OnBackPressedDispatcher dispatcher = this.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return;
                }
            default:
                {
                    OnBackPressedDispatcher dispatcher = this.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return;
                }
        }
    }
}
