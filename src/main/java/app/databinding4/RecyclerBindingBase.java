/*
 * Abstract binding for a layout built around one RecyclerView. It holds a PaymentViewModel that
 * subclasses set through setListViewModel and use to fill the list.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.PaymentViewModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public PaymentViewModel model;

    public RecyclerBindingBase(DataBindingComponent dataBinder, View view, RecyclerView recyclerView) {
        // One observed local field slot, used by RecyclerListBindingImpl for the item list.
        super((Object) dataBinder, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setListViewModel(PaymentViewModel viewModel);
}
