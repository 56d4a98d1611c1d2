package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.subscription.CardListViewModel;

/**
 * Base for bindings that expose a CardListViewModel; subclasses store it and schedule a rebind.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public CardListViewModel viewModel;

    public abstract void setViewModel(CardListViewModel viewModel);

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
