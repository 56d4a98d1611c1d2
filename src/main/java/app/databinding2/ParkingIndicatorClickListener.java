/*
 * Click listener for a parking process indicator that sends a click to one of two view model
 * handlers.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModel;

public final class ParkingIndicatorClickListener implements View.OnClickListener {
    public ParkingProcessIndicatorViewModel viewModel;
    // Selects which view model action a click triggers
    public final int actionId;

    public ParkingIndicatorClickListener(final int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final View view) {
        // 0 calls the indicator-pressed handler, and any other id shows the route; viewModel must
        // be assigned before a click.
        switch (this.actionId) {
            case 0: {
                this.viewModel.parkingProcessIndicatorViewModelPressed(view);
                return;
            }
            default: {
                this.viewModel.showRouteClicked(view);
                return;
            }
        }
    }
}
