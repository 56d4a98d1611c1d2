/*
 * Abstract binding for a layout bound to a CardPinPopover viewModel; the concrete subclass
 * supplies setViewModel.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pin.popover.CardPinPopover;

public abstract class ViewModelBinding2 extends ViewDataBinding {
    public CardPinPopover viewModel;

    public abstract void setViewModel(CardPinPopover cardPinPopover);

    public ViewModelBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
