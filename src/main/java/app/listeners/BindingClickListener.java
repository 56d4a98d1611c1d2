package app.listeners;

import android.view.View;

/**
 * Click listener of one button of a binding: hands the button's id to the binding's handler.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final AppDeprecationClickHandler handler;
    public final int button;

    public BindingClickListener(AppDeprecationClickHandler handler, int button) {
        this.handler = handler;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        handler.onButtonClick(button);
    }
}
