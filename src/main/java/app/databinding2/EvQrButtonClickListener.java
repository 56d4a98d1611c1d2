/*
 * Serves two buttons with one listener type, chosen by value. Value 0 calls the view model's
 * manual-input handler and any other value calls the torch handler. viewModel must be assigned
 * before the first click, or onClick throws NullPointerException.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;

public final class EvQrButtonClickListener implements android.view.View.OnClickListener{

  public final int value;

  public EvQrButtonClickListener(int value) {
    this.value = value;
  }

  public EVChargingQrCameraViewModel viewModel;

  @Override
  public final void onClick(android.view.View arg0) {
    switch (value) {
    case 0: {
      viewModel.onManualInputClick(arg0);

      break;
    }
    default: {
      viewModel.onTorchButtonClick(arg0);

      break;
    }
    }
  }

}
