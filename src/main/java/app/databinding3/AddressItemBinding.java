/*
 * Abstract base for the station address card binding. It holds the card and two address text views
 * that a subclass passes in, plus a ProductsNavigationStepViewModel slot that the subclass's
 * setViewModel fills. The static inflate method goes through DataBindingUtil, which returns the
 * concrete binding for the layout, so callers get a subclass instance without naming it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;
import products.ProductsNavigationStepViewModel;

public abstract class AddressItemBinding extends ViewDataBinding {

    // views
    public final CardView card;
    public final TextView address1View;
    public final TextView address2View;

    // variables
    public ProductsNavigationStepViewModel viewModel;

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root, CardView card, TextView address1View, TextView address2View
    ) {
        // Passing zero as the local field count reserves no observable slots, so nothing can call
        // updateRegistration on this binding and field changes never mark it dirty.
        super((Object) bindingComponent, root, 0
        );
        this.card = card;
        this.address1View = address1View;
        this.address2View = address2View;
    }

    /**
     * Subclasses store the model, mark their own dirty bit and request a rebind rather than
     * touching views directly.
     */
    public abstract void setViewModel(final ProductsNavigationStepViewModel viewModel);

    /** Inflates station_adresse_view.xml; the mapper makes this binding's implementation for the layout's tag. */
    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.station_adresse_view, root, attachToRoot);
    }
}
