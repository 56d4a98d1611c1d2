/*
 * Abstract base that takes a PaymentViewModel through setViewModel; the subclass picks the
 * observable slot count, which goes straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewModelBinding extends ViewDataBinding {

    public SimpleViewModelBinding(Object bindingComponent, View root, int localFieldCount) {

        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(app.config2.PaymentViewModel viewModel);

    public app.config2.PaymentViewModel viewModel;

}
