/*
 * Property-change callback that copies the view model's current payment confirm state into its UI
 * state flow, then refreshes the subtitle. Each notification re-reads the observable field instead
 * of using the callback arguments, so the observable and property id are ignored.
 */
package app.checkout;

import androidx.databinding.Observable;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PaymentConfirmStateCallback extends Observable.OnPropertyChangedCallback {
    public final ProductConfirmViewModel viewModel;

    public PaymentConfirmStateCallback(final ProductConfirmViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int i) {
        PaymentConfirmState paymentConfirmState;
        // A null state leaves the flow untouched, but the subtitle update below still runs with
        // null.
        paymentConfirmState = this.viewModel.getPaymentConfirmState().get();
        if (paymentConfirmState != null) {
            MutableStateFlow<ProductConfirmUIState> stateFlow = this.viewModel.getStateFlow();
            Object value;
            ProductConfirmUIState productConfirmUIState;
            // Retry until the new confirm state is stored atomically
            do {
                // The copy keeps every field except the payment confirm state, the fourth
                // argument; a failed compareAndSet means another writer changed the value, so it
                // is read again.
                value = stateFlow.getValue();
                productConfirmUIState = (ProductConfirmUIState) value;
            } while (!stateFlow.compareAndSet(productConfirmUIState, productConfirmUIState.copy(productConfirmUIState.getStationName(), productConfirmUIState.getSwipeButtonTextRes(), productConfirmUIState.getProductConfirmInfo(), paymentConfirmState, productConfirmUIState.getPaymentMethodState(), productConfirmUIState.getVehicleState(), productConfirmUIState.getSwipeConfirmButtonState(), productConfirmUIState.getSwipeConfirmButtonYTranslation(), productConfirmUIState.getSelectVehicleState(), productConfirmUIState.getSelectPaymentMethodStateViewModel(), productConfirmUIState.getPinCodeShown())));
        }
        this.viewModel.updateSubtitle(paymentConfirmState);
    }
}
