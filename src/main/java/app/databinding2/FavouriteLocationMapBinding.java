/*
 * Abstract binding base that only forwards its constructor arguments and leaves setViewModel to
 * subclasses, which keep the model in mViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel;

public abstract class FavouriteLocationMapBinding extends ViewDataBinding {

    public FavouriteLocationMapViewModel mViewModel;

    public FavouriteLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FavouriteLocationMapViewModel viewModel);

}
