/*
 * Declares the abstract binding shape for an NFC scanning card. It holds the included divider
 * binding, the card view and the view model, and leaves applying the view model to a subclass
 * through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcScanningViewModel;

public abstract class EVChargingNfcScanningBinding extends ViewDataBinding {
    public EVChargingNfcScanningViewModel mViewModel;
    @NonNull
    public final BaseBinding includedDivider;
    @NonNull
    public final MaterialCardView cardView;

    public EVChargingNfcScanningBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, BaseBinding divider,
            MaterialCardView cardView) {
        // Passes 1 as the local field count, which reserves one observable slot for a subclass to
        // register.
        super((Object) bindingComponent, root, 1);
        this.includedDivider = divider;
        this.cardView = cardView;
    }

    public abstract void setViewModel(@Nullable EVChargingNfcScanningViewModel viewModel);
}
