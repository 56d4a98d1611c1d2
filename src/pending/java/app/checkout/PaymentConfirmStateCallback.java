package app.checkout;

import androidx.databinding.Observable;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

import kz.j2_2;

/**
 * Copies the view model's paymentConfirmState into its UI state whenever the observed property
 * changes.
 */
public final class PaymentConfirmStateCallback extends Observable.OnPropertyChangedCallback {
    public final ProductConfirmViewModel viewModel;

    public PaymentConfirmStateCallback(final ProductConfirmViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int i) {
        PaymentConfirmState paymentConfirmState;
        paymentConfirmState = (PaymentConfirmState) this.viewModel.paymentConfirmState.get();
        // A null confirm state leaves the UI state untouched.
        if (paymentConfirmState != null) {
            j2_2 stateFlow = this.viewModel.state;
            Object value;
            ProductConfirmUIState productConfirmUIState;
            // Retry until the new confirm state is stored atomically
            do {
                value = stateFlow.getValue();
                productConfirmUIState = (ProductConfirmUIState) value;
            } while (!stateFlow.j(value, ProductConfirmUIState.copy(productConfirmUIState, null, null, paymentConfirmState, null, null, 0, null, false, 2039)));
        }
        // Runs even when the state is null, so the subtitle always follows the latest value.
        this.viewModel.updateSubtitle(paymentConfirmState);
    }
}
