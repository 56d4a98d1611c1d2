/*
 * Abstract binding holding the RecyclerView and VehicleListViewModel for ListBinding, with one
 * local field slot for the items registration under id 0 and setViewModel left to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.VehicleListViewModel;

public abstract class ListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public VehicleListViewModel viewModel;

    public ListBindingBase(DataBindingComponent component, View view, RecyclerView recyclerView) {
        super((Object) component, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(VehicleListViewModel viewModel);
}
