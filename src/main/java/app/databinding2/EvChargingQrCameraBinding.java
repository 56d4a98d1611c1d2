/*
 * Abstract binding for the EV charging QR camera layout, holding its view model, a nested scanner
 * binding and a card view; a concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;

public abstract class EvChargingQrCameraBinding extends ViewDataBinding {
    // variables
    public EVChargingQrCameraViewModel mViewModel;
    // views
    public final BaseBinding scannerView;
    public final MaterialCardView cardView;

    // constructor
    public EvChargingQrCameraBinding(DataBindingComponent bindingComponent, View root,
            BaseBinding scannerView, MaterialCardView cardView) {
        // The 2 is the local field count passed to ViewDataBinding, one slot per observable a
        // subclass can register.
        super((Object) bindingComponent, root, 2);
        this.scannerView = scannerView;
        this.cardView = cardView;
    }

    public abstract void setViewModel(EVChargingQrCameraViewModel viewModel);
}
