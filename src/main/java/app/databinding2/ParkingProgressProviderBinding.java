/*
 * Abstract base for the parking progress provider layout. It keeps two cards and two texts handed
 * in by a subclass, plus a view model field that setViewModel is declared to set.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.ParkingProgressProviderViewModel;

public abstract class ParkingProgressProviderBinding extends ViewDataBinding {

    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView firstText;
    public final TextView secondText;

    public ParkingProgressProviderViewModel viewModel;

    public abstract void setViewModel(ParkingProgressProviderViewModel parkingProgressProviderViewModel);

    public ParkingProgressProviderBinding(DataBindingComponent parmBindingComponent, View parmView, CardView firstCard, CardView secondCard, TextView firstText, TextView secondText)
    {
        // Reserves 11 observable slots in ViewDataBinding for a subclass's registrations.
        super((Object) parmBindingComponent, parmView, 11);

        this.firstCard = firstCard;
        this.secondCard = secondCard;

        this.firstText = firstText;
        this.secondText = secondText;
    }

}
