package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.subscription.OkCardListViewModel;

/**
 * Base for bindings that expose an OkCardListViewModel; subclasses store it and schedule a rebind.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public OkCardListViewModel viewModel;

    public abstract void setViewModel(OkCardListViewModel viewModel);

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
