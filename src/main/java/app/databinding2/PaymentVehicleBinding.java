/*
 * Abstract binding base for a payment-and-vehicle layout that keeps ten view references, supplied
 * by the subclass constructor, together with a nullable PaymentAndVehicleViewModel in mViewModel.
 * The vehicle side has a container, an icon, name and detail texts and a chevron icon. The payment
 * side has a card, a container, an icon, a title and a subtitle. Subclasses implement
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

public abstract class PaymentVehicleBinding extends ViewDataBinding {

    // Field Variables.

    @NonNull
    public final ImageView vehicleIcon;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final ConstraintLayout vehicleContainer;

    @NonNull
    public final TextView vehicleName;

    @NonNull
    public final TextView vehicleDetail;

    @NonNull
    public final ImageView chevronIcon;

    @NonNull
    public final CardView paymentCard;

    @NonNull
    public final ConstraintLayout paymentContainer;

    @NonNull
    public final TextView paymentTitle;

    @NonNull
    public final TextView paymentSubtitle;

    // Variables.

    @Nullable
    public PaymentAndVehicleViewModel mViewModel;

    // Constructor.

    public PaymentVehicleBinding(
            final DataBindingComponent bindingComponent, final View root, final ImageView vehicleIcon,
            final ImageView paymentIcon, final ConstraintLayout vehicleContainer,
            final TextView vehicleName, final TextView vehicleDetail, final ImageView chevronIcon,
            final CardView paymentCard,
            final ConstraintLayout paymentContainer, final TextView paymentTitle,
            final TextView paymentSubtitle
    ) {
        // The 12 reserves observable slots for a subclass's updateRegistration calls; the cast to
        // Object selects the ViewDataBinding constructor that takes the component as Object.
        super((Object) bindingComponent, root, 12);
        // The views are stored as given, with no null checks, so the @NonNull contract depends on
        // the caller.
        this.vehicleIcon = vehicleIcon;
        this.paymentIcon = paymentIcon;
        this.vehicleContainer = vehicleContainer;
        this.vehicleName = vehicleName;
        this.vehicleDetail = vehicleDetail;
        this.chevronIcon = chevronIcon;
        this.paymentCard = paymentCard;
        this.paymentContainer = paymentContainer;
        this.paymentTitle = paymentTitle;
        this.paymentSubtitle = paymentSubtitle;
    }

    // Abstract Methods.

    public abstract void setViewModel(@Nullable PaymentAndVehicleViewModel ViewModel);
}
