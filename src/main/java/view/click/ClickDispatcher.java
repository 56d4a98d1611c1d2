/*
 * Click listener that holds one binding and, on every click, calls either onCardAction(1) or
 * onCallbackAction(1), depending on which constructor built it.
 */
package view.click;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindings.Callback2;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final ViewDataBinding target;

    public ClickDispatcher(CardActionListener listener) {
        this.kind = 0;
        // The listener is cast to ViewDataBinding, so the argument must also be a binding or
        // construction throws ClassCastException.
        this.target = (ViewDataBinding)listener;
    }

    public ClickDispatcher(Callback2 callback) {
        this.kind = 1;
        this.target = (ViewDataBinding)callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CardActionListener)this.target).onCardAction(1);
                break;
            default:
                ((Callback2)this.target).onCallbackAction(1);
                break;
        }
    }
}
