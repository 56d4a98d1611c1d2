package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import products.ProductsNavigationStepViewModel;

/**
 * Abstract holder for two text views and a ProductsNavigationStepViewModel; subclasses implement
 * setModel.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TextView firstText;
    public ProductsNavigationStepViewModel model;
    public final TextView secondText;

    public abstract void setModel(ProductsNavigationStepViewModel productsNavigationStepViewModel);

    public TwoTextBinding(DataBindingComponent _bindingComponent, View _root, TextView firstText, TextView secondText) {
        // No observed fields are passed to the base.
        super((Object) _bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
