/*
 * Abstract binding base for a parking product selection screen. The constructor takes sixteen
 * child references, three of them included bindings, and keeps each in a public final field. A
 * nullable provider view model sits beside them and is meant to be set through the abstract
 * setViewModel. This class neither maps the layout nor implements the setter, and it has no
 * binding logic of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel;

/**
 * The parking product selection: the end-time suggestions, the payment and vehicle row and the
 * time picker as included bindings, the price, fee, duration and expiry texts, the start and
 * MobilePay cards. Fifteen observable slots (0 to 14).
 */
public abstract class ParkingProductSelectionBindingBase extends ViewDataBinding {
    /**
     * This field holds an included layout's binding rather than a View, as paymentVehicleBinding
     * and timePickerBinding also do.
     */
    @NonNull
    public final ParkingSuggestionsBinding suggestionsBinding;
    @NonNull
    public final TextView expirationTimeView;
    @NonNull
    public final TextView expirationDateView;
    @NonNull
    public final TextView parkingFeeView;
    @NonNull
    public final TextView parkingDurationView;
    @NonNull
    public final TextView parkingStatusView;
    @NonNull
    public final TextView freeUntilTextView;
    @NonNull
    public final ConstraintLayout freeUntilTimeLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View loadingView;
    @NonNull
    public final CardView mobilePayCard;
    @NonNull
    public final PaymentVehicleBinding paymentVehicleBinding;
    @NonNull
    public final CardView startParkingCard;
    @NonNull
    public final ParkingViewModelBinding timePickerBinding;
    @NonNull
    public final TextView parkingPriceView;
    @NonNull
    public final TextView titleView;
    /**
     * This field is mutable and nullable, unlike the final view fields, so code reading it must
     * handle null.
     */
    @Nullable
    public ParkingProductSelectionProviderViewModel viewModel;

    /**
     * Eight TextView parameters are interleaved with the other types, so callers must keep this
     * exact order. A swapped pair of TextViews compiles and ends up binding text to the wrong
     * view.
     */
    protected ParkingProductSelectionBindingBase(DataBindingComponent bindingComponent, View root,
            ParkingSuggestionsBinding suggestionsBinding, TextView expirationTimeView, TextView expirationDateView,
            TextView parkingFeeView, TextView parkingDurationView, TextView parkingStatusView,
            TextView freeUntilTextView, ConstraintLayout freeUntilTimeLayout, ConstraintLayout headerLayout,
            View loadingView, CardView mobilePayCard, PaymentVehicleBinding paymentVehicleBinding,
            CardView startParkingCard, ParkingViewModelBinding timePickerBinding, TextView parkingPriceView,
            TextView titleView) {
        // The value 15 sizes the observable slot table, so registration slot ids must lie between
        // 0 and 14.
        super(bindingComponent, root, 15);
        this.suggestionsBinding = suggestionsBinding;
        this.expirationTimeView = expirationTimeView;
        this.expirationDateView = expirationDateView;
        this.parkingFeeView = parkingFeeView;
        this.parkingDurationView = parkingDurationView;
        this.parkingStatusView = parkingStatusView;
        this.freeUntilTextView = freeUntilTextView;
        this.freeUntilTimeLayout = freeUntilTimeLayout;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.mobilePayCard = mobilePayCard;
        this.paymentVehicleBinding = paymentVehicleBinding;
        this.startParkingCard = startParkingCard;
        this.timePickerBinding = timePickerBinding;
        this.parkingPriceView = parkingPriceView;
        this.titleView = titleView;
    }

    /**
     * This method is abstract: how storing a new view model marks dirty state and triggers a
     * rebind is decided by the implementing subclass.
     */
    public abstract void setViewModel(@Nullable ParkingProductSelectionProviderViewModel viewModel);
}
