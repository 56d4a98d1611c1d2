/*
 * Abstract data binding base for a layout with an error view, a RecyclerView and a loading view.
 * Subclasses pass the three views to the constructor, implement setViewModel, and read the model
 * back from mViewModel when they bind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.brarono.common.ui.layouts.ui.ErrorView;

import app.coroutines.PaymentMethodPopover2;

public abstract class ErrorListBinding extends ViewDataBinding {

    public final ErrorView errorView;public final RecyclerView recyclerView;public final View loadingView;

    public PaymentMethodPopover2 mViewModel;

    public ErrorListBinding(DataBindingComponent _bindingComponent, View _root, ErrorView errorView, RecyclerView recyclerView, View loadingView) {
        // The 2 is the local field count: the number of observable slots a subclass may register
        // through updateRegistration.
        super((Object) _bindingComponent, _root, 2);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public abstract void setViewModel(PaymentMethodPopover2 viewModel);

}
