/*
 * Declares the binding for a layout that holds one RecyclerView, leaving setViewModel for a
 * concrete subclass to store the ParkingAreaSelectionViewModel and rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel;

public abstract class ParkingAreaBindingBase extends ViewDataBinding {
    public ParkingAreaSelectionViewModel viewModel;
    public final RecyclerView recyclerView;

    public ParkingAreaBindingBase(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        // Four observable slots are reserved for the subclass's registrations.
        super((Object) bindingComponent, root, 4);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(ParkingAreaSelectionViewModel ViewModel);
}
