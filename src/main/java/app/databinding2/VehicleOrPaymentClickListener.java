/*
 * Routes a click to the view model by the id fixed at construction. Ids 0 and 2 call
 * handleVehicleTap, while id 1 and every other id call handlePaymentMethodTap; each call passes
 * the clicked view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

public final class VehicleOrPaymentClickListener implements View.OnClickListener {

    /**
     * Must be assigned before the first click, since onClick calls it without a null check.
     */
    public PaymentAndVehicleViewModel viewModel;
    public final int id;

    public VehicleOrPaymentClickListener(final int id) {
        this.id = id;
    }

    @Override
    public final void onClick(@Nullable final View view) {
        switch (this.id) {
            case 0: this.viewModel.handleVehicleTap(view);
            return;
            case 1: this.viewModel.handlePaymentMethodTap(view);
            return;
            case 2: this.viewModel.handleVehicleTap(view);
            return;
            default: this.viewModel.handlePaymentMethodTap(view);
            return;
        }
    }
}
