/*
 * Abstract binding for a parking area name and code layout, holding the name text view, the code
 * card and the view model; a subclass implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;

public abstract class ParkingAreaNameBinding extends ViewDataBinding {
    public ParkingAreaNameAndCodeViewModel viewModel;
    public final TextView areaNameView;
    public final MaterialCardView cardView;

    public ParkingAreaNameBinding(DataBindingComponent _bindingComponent, View _root, TextView areaNameView, MaterialCardView cardView) {
        // Five local fields give one registration slot to each observable the subclass watches.
        super((Object) _bindingComponent, _root, 5);
        this.areaNameView = areaNameView;
        this.cardView = cardView;
    }

    public abstract void setViewModel(ParkingAreaNameAndCodeViewModel viewModel);
}
