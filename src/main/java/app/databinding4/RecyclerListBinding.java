/*
 * Abstract binding for a layout with a RecyclerView and a PaymentViewModel model. Subclasses such
 * as TestImageListBinding set the model through setListViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.PaymentViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public PaymentViewModel model;

    public RecyclerListBinding(DataBindingComponent dataBinder, View view, RecyclerView recyclerView) {
        // One observed local field slot, which TestImageListBinding uses for its item list.
        super((Object) dataBinder, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setListViewModel(PaymentViewModel viewModel);
}
