/*
 * Abstract binding holding one RecyclerView and a PaymentViewModel variable, with two observable
 * local fields. Subclasses implement setViewModel to store the model and schedule a rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.PaymentViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public PaymentViewModel viewModel;

    public RecyclerBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super((Object) _bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
