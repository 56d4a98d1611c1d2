/*
 * Declares the abstract binding for the facility layout: it holds the FacilityWidgetView and a
 * ProductsNavigationStepViewModel variable, and leaves setViewModel to a subclass such as
 * FacilityBinding. inflate goes through DataBindingUtil, which returns the concrete binding for
 * R.layout.facility.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;
import products.ProductsNavigationStepViewModel;
import dk.brarono.feature.common.widgets.FacilityWidgetView;

public abstract class FacilityWidgetBinding extends ViewDataBinding {

    public FacilityWidgetBinding(DataBindingComponent _bindingComponent, View _root
        , FacilityWidgetView facilityWidget
        ) {
        // One local observable slot is reserved; FacilityBinding registers the view model's
        // facilities observable in slot 0.
        super((Object) _bindingComponent, _root, 1);
        this.facilityWidget = facilityWidget;
    }
    public static final int BINDING_TAG = 0;
    /**
     * FacilityBinding implements this by storing the model, setting dirty bit 0x2 and requesting a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ProductsNavigationStepViewModel ViewModel);
    // views
    @NonNull
    public final FacilityWidgetView facilityWidget;
    // variables
    @Nullable
    public ProductsNavigationStepViewModel viewModel;

    /** Inflates facility.xml; the mapper makes this binding's implementation for the layout's tag. */
    public static FacilityWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type by DataBindingUtil's generic return; with attachToRoot
        // false the view is inflated but not added to root.
        return DataBindingUtil.inflate(inflater, R.layout.facility, root, attachToRoot);
    }
}
