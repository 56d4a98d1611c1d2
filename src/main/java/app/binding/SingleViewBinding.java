/*
 * Abstract binding holding the divider view and a VelteTecSubscriptionViewModel, reserving three
 * local field slots for ItemPriceBinding's registration ids 0 to 2.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.subscription.VelteTecSubscriptionViewModel;

public abstract class SingleViewBinding extends ViewDataBinding {
    public final View divider;
    public VelteTecSubscriptionViewModel viewModel;

    public SingleViewBinding(DataBindingComponent component, View view, View divider) {
        super((Object) component, view, 3);
        this.divider = divider;
    }

    public abstract void setViewModel(VelteTecSubscriptionViewModel viewModel);
}
