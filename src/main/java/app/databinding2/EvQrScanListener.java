/*
 * Forwards every QR code URI reported by the scanning view straight to the view model's
 * onQrCodeScan. viewModel must be set before scanning starts, since it is dereferenced without a
 * check.
 */
package app.databinding2;

import android.net.Uri;

import shape.dk.okbil.pages.find.ev_charging.popover.QrScanningView;
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;

public final class EvQrScanListener implements QrScanningView.Listener {

  public EVChargingQrCameraViewModel viewModel;

  @Override
  public final void onQrCode(Uri arg0) {
    viewModel.onQrCodeScan(arg0);
  }

}
