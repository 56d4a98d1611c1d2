/*
 * Abstract base for a binding with a LinearLayout container and a RecyclerView, driven by a
 * PaymentViewModel that subclasses store through setViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.PaymentViewModel;

public abstract class LinearRecyclerBinding extends ViewDataBinding {
    public LinearRecyclerBinding(DataBindingComponent bindingComponent, View root
            , LinearLayout container
            , RecyclerView recyclerview
    ) {
        // Reserves two local field ids, 0 and 1, for observables.
        super((Object) bindingComponent, root, 2
        );
        this.container = container;
        this.recyclerview = recyclerview;
    }

    public final LinearLayout container;
    public final RecyclerView recyclerview;

    public PaymentViewModel viewModel;

    public abstract void setViewModel(PaymentViewModel viewModel);

}
