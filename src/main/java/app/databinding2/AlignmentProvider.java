package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

/**
 * The payment method and vehicle rows of the parking popover, side by side: each has its row,
 * title, subtitle and a hidden-state icon; the payment row has a side image and the vehicle row
 * its selection card. Ten observable slots (0 to 9).
 */
public abstract class AlignmentProvider extends ViewDataBinding {
    public final ImageView hiddenView;
    public final ImageView sideImageView;
    public final ConstraintLayout primaryView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView vehicleHiddenView;
    public final CardView vehicleSelectionView;
    public final ConstraintLayout vehicleView;
    public final TextView vehicleSubtitleView;
    public final TextView vehicleTitleView;
    @Nullable
    public PaymentAndVehicleViewModel mViewModel;

    protected AlignmentProvider(DataBindingComponent bindingComponent, View root, ImageView hiddenView,
            ImageView sideImageView, ConstraintLayout primaryView, TextView subtitleView, TextView titleView,
            ImageView vehicleHiddenView, CardView vehicleSelectionView, ConstraintLayout vehicleView,
            TextView vehicleSubtitleView, TextView vehicleTitleView) {
        super(bindingComponent, root, 10);
        this.hiddenView = hiddenView;
        this.sideImageView = sideImageView;
        this.primaryView = primaryView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.vehicleHiddenView = vehicleHiddenView;
        this.vehicleSelectionView = vehicleSelectionView;
        this.vehicleView = vehicleView;
        this.vehicleSubtitleView = vehicleSubtitleView;
        this.vehicleTitleView = vehicleTitleView;
    }
}
