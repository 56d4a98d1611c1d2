/*
 * Drives a single PincodeView for both pincode and fingerprint prompts. getPincode clears and
 * shows the view and forwards each entered code to the caller's listener. Failures post a notice
 * and reset the view, and validating switches it to a loading state. close and four of the
 * fingerprint callbacks have empty bodies.
 */
package dk.brarono.goodfellow.providers;

import dk.brarono.goodfellow.view.FingerprintStateView;
import dk.brarono.goodfellow.view.PincodeView;

public class BasicPincodeProvider implements PincodeProvider, FingerprintProvider {
  private PincodeView pincodeView;

  public BasicPincodeProvider(final PincodeView pincodeView) {
    this.pincodeView = pincodeView;
  }

  @Override
  public void close() {
  }

  @Override
  public void fingerprintFailed(final String message, final boolean showNegativeButton) {
    // The message goes out twice, once as a general notice and once inside a fingerprint error
    // that also carries the negative button choice.
    pincodeView.notify(message);
    pincodeView.notifyFingerprintError(new FingerprintStateView.FingerprintError(message, showNegativeButton));
  }

  @Override
  public void fingerprintSucceeded() {
  }

  @Override
  public void fingerprintAuthenticationError(int errorCode, CharSequence errString) {
  }

  @Override
  public void fingerprintAuthenticationHelp(int helpMsgId, CharSequence helpString) {
  }

  @Override
  public void fingerprintUnrecognized() {
  }

  @Override
  public void setFingerprintEnabled(final boolean state) {
    pincodeView.setShowFingerprint(state);
  }

  @Override
  public void getPincode(final String defaultText, final OnPincodeListener pincodeListener, final OnCancelledListener onCancelledListener) {
    pincodeView.showContent();
    pincodeView.reset();
    pincodeView.setDefaultText(defaultText);
    pincodeView.setOnPincode(new PincodeView.OnPincodeListener() {
      @Override
      public void onPincode(String pincode) {
        pincodeListener.onPincode(pincode);
      }
    });
  }

  @Override
  public void pincodeFailed(final String message) {
    pincodeView.notify(message);
    pincodeView.reset();
  }

  @Override
  public void validating(ValidatingState state) {
    // Both states show the same loading indicator.
    switch (state) {
      case VALIDATING_PIN: {
        pincodeView.showLoading();
        break;
      }
      case POST_VALIDATING: {
        pincodeView.showLoading();
        break;
      }
    }
  }
}
