/*
 * Abstract binding for the contact layout that exposes a ProductsNavigationStepViewModel as
 * viewState. Subclasses implement setViewState, and inflate returns the concrete binding the
 * mapper creates.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;
import products.ProductsNavigationStepViewModel;

public abstract class StateBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public ProductsNavigationStepViewModel viewState;

    public abstract void setViewState(ProductsNavigationStepViewModel productsNavigationStepViewModel);

    public StateBinding(Object obj, View view, int i) {
        // Hands obj, the root view and the slot count i straight to ViewDataBinding.
        super(obj, view, i);
    }

    /** Inflates contact.xml; the mapper makes this binding's implementation for the layout's tag. */
    public static StateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.contact, root, attachToRoot);
    }
}
