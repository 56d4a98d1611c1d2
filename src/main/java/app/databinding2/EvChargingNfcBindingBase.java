/*
 * Abstract binding base for an NFC scanning layout: it keeps the included divider binding and a
 * card view in public final fields, plus a nullable scanning view model that subclasses handle
 * through the abstract setViewModel.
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

/**
 * The NFC scanning screen: the included divider binding and the card under it. One observable
 * slot: the included divider (0).
 */
public abstract class EvChargingNfcBindingBase extends ViewDataBinding {
    @NonNull
    public final BaseBinding includedDivider;
    @NonNull
    public final MaterialCardView cardView;
    @Nullable
    public EVChargingNfcScanningViewModel viewModel;

    protected EvChargingNfcBindingBase(DataBindingComponent bindingComponent, View root, BaseBinding includedDivider,
            MaterialCardView cardView) {
        // The last argument, 1, is the number of local field slots ViewDataBinding allocates for
        // observables that a subclass registers.
        super(bindingComponent, root, 1);
        this.includedDivider = includedDivider;
        this.cardView = cardView;
    }

    public abstract void setViewModel(@Nullable EVChargingNfcScanningViewModel viewModel);
}
