/*
 * Click listener that calls onNowButtonPressed or onLaterButtonPressed on its viewModel, according
 * to the id fixed at construction.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductInitialProductProviderViewModel;

public final class ParkingPopoverClickListener implements View.OnClickListener {
  public final int clickId;
  public ParkingProductInitialProductProviderViewModel viewModel;

  public ParkingPopoverClickListener(int clickId) {
    this.clickId = clickId;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.clickId) {
      case 0:
        this.viewModel.onNowButtonPressed(view);
        return;
      // Every id except 0, including 1, reaches onLaterButtonPressed; viewModel must be set first,
      // because it is used without a null check.
      default:
        this.viewModel.onLaterButtonPressed(view);
        return;
    }
  }
}
