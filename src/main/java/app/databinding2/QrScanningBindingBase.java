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
 * The QR scanner screen: the included divider binding and the card under the scanner. Two
 * observable slots: torchEnabled (0) and the included divider (1).
 */
public abstract class QrScanningBindingBase extends ViewDataBinding {
    @NonNull
    public final BaseBinding mboundView0;
    @NonNull
    public final MaterialCardView cardView2;
    @Nullable
    public EVChargingQrCameraViewModel mViewModel;

    protected QrScanningBindingBase(DataBindingComponent bindingComponent, View root, BaseBinding divider,
            MaterialCardView cardView2) {
        super(bindingComponent, root, 2);
        this.mboundView0 = divider;
        this.cardView2 = cardView2;
    }

    public abstract void setViewModel(@Nullable EVChargingQrCameraViewModel viewModel);
}
