/*
 * Abstract base for the parking info card binding, holding its view model field and declaring
 * setViewModel; the constructor forwards component, root view and observable slot count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardViewModel;

public abstract class ParkingInfoCardBinding extends ViewDataBinding {

    public ParkingInfoCardViewModel viewModel;

    public abstract void setViewModel(ParkingInfoCardViewModel paramParkingInfoCardViewModel);

    public ParkingInfoCardBinding(final Object parmObject, final View parmView, final int parmInt) {
        super(parmObject, parmView, parmInt);
    }
 }
