/*
 * Abstract binding base that holds two TextViews and a ProductsNavigationStepViewModel model;
 * subclasses implement setModel, and inflate builds the concrete binding for the wash-hall layout
 * through DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;
import products.ProductsNavigationStepViewModel;

public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TextView firstText;
    public ProductsNavigationStepViewModel model;
    public final TextView secondText;

    public abstract void setModel(ProductsNavigationStepViewModel productsNavigationStepViewModel);

    public TwoTextBinding(DataBindingComponent _bindingComponent, View _root, TextView firstText, TextView secondText) {
        // The final 0 reserves no observable slots in this base.
        super((Object) _bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /** Inflates station_wash_hall_information_view.xml; the mapper makes this binding's implementation for the layout's tag. */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return DataBindingUtil.inflate(inflater, R.layout.station_wash_hall_information_view, root, attachToRoot);
    }
}
