/*
 * Recomputes the receipt share page's send state by passing the held view model to
 * ReceiptSharePageViewModel.updateSendState; sender and property id are ignored, so every change
 * triggers it.
 */
package app.receipts2;

import androidx.databinding.Observable;

public final class PropertyChangeListener extends Observable.OnPropertyChangedCallback {
    public final ReceiptSharePageViewModel presenter;

    public PropertyChangeListener(ReceiptSharePageViewModel presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        ReceiptSharePageViewModel.updateSendState(this.presenter);
    }
}
