/*
 * Holds the views of a list layout for data binding: two RecyclerViews, a LinearLayout container
 * and an empty-state TextView. All four are fixed once in the constructor, beside an
 * ItemsViewModel slot that subclasses fill through setViewModel.
 */
package app.address.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvanor.ItemsViewModel;

public abstract class AddressListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView emptyText;

    public ItemsViewModel viewModel;

    public AddressListBinding(DataBindingComponent component, View view, RecyclerView primaryList, RecyclerView secondaryList, LinearLayout container, TextView emptyText) {
        // The 7 is the local field count given to ViewDataBinding, the number of observable slots
        // it keeps for this binding.
        super((Object) component, view, 7);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.container = container;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(ItemsViewModel viewModel);
}
