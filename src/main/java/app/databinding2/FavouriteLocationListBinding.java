/*
 * Abstract data-binding base for a layout holding one RecyclerView. It keeps the list view and a
 * view-model field for subclasses, passes one observable slot to ViewDataBinding, and leaves
 * setViewModel to the subclass that writes the bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel;

public abstract class FavouriteLocationListBinding extends ViewDataBinding {

    public final RecyclerView list;
    public FavouriteLocationMapViewModel viewModel;
    public abstract void setViewModel(@Nullable final FavouriteLocationMapViewModel viewModel);

    public FavouriteLocationListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final RecyclerView list) {
        super((Object) bindingComponent, root, 1);
        this.list = list;
    }
}
