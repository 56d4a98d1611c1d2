package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import products.ProductsNavigationStepViewModel;

/**
 * Base binding for a ProductsNavigationStepViewModel variable. Subclasses implement setViewState
 * and decide what it rebinds.
 */
public abstract class StateBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public ProductsNavigationStepViewModel viewState;

    public abstract void setViewState(ProductsNavigationStepViewModel productsNavigationStepViewModel);

    public StateBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
