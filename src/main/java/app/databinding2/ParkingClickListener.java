/*
 * Click listener that calls either the extend or the stop action on a parking view model, chosen
 * by the fixed action code given at construction.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.parking.popover.ParkingProgressProviderViewModel;

public final class ParkingClickListener implements android.view.View.OnClickListener{
    /**
     * Must be assigned before the first click, because onClick calls it without a null check.
     */
    public ParkingProgressProviderViewModel viewModel;
    public final int action;

    public ParkingClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // action 0 extends the parking, any other value stops it
        switch (this.action) {
            case 0: {
                this.viewModel.extendParkingPressed(view);
                return;
            }
            default: {
                this.viewModel.stopParkingPressed(view);
                return;
            }
        }
    }
}
