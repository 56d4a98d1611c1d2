package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;

/**
 * The QR scanner screen (the EV popover's camera card, {@link EvChargingQrCameraBinding}): the
 * included divider binding and the card under the scanner, under the names its binding reads.
 */
public abstract class QrScanningBindingBase extends EvChargingQrCameraBinding {
    @NonNull
    public final BaseBinding mboundView0;
    @NonNull
    public final MaterialCardView cardView2;
    protected QrScanningBindingBase(DataBindingComponent bindingComponent, View root, BaseBinding divider,
            MaterialCardView cardView2) {
        super(bindingComponent, root, divider, cardView2);
        this.mboundView0 = divider;
        this.cardView2 = cardView2;
    }
}
