/*
 * Abstract base for the nearby-services button layout, holding its list and title views plus a
 * view model field that subclasses set through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel;

public abstract class NearbyServicesButtonBinding extends ViewDataBinding {

    public NearbyServicesButtonViewModel viewModel;
    public final RecyclerView list;
    public final TextView title;

    public abstract void setViewModel(NearbyServicesButtonViewModel paramNearbyServicesButtonViewModel);

    public NearbyServicesButtonBinding(DataBindingComponent parmBindingComponent, View parmView, RecyclerView paramRecyclerView, TextView paramTextView)
    {
        // Reserves one observable slot in ViewDataBinding for a subclass's field registration.
        super((Object) parmBindingComponent, parmView, 1);
        list = paramRecyclerView;
        title = paramTextView;
    }

}
