/*
 * Abstract binding for the favorite-locations screen. It holds the RecyclerView, the Toolbar and a
 * FavoriteLocationsViewModel variable, and declares two observable local fields. Subclasses
 * implement setViewModel to store the model and rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.favoritelocations.FavoriteLocationsViewModel;

public abstract class FavoriteLocationsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public FavoriteLocationsViewModel viewModel;


    public FavoriteLocationsBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView, Toolbar toolbar) {
        // Two local fields; the subclass uses slot 0 for the address field and slot 1 for the item
        // list.
        super((Object) _bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FavoriteLocationsViewModel viewModel);
}
