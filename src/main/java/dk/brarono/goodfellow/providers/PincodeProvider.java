/*
 * Contract for a pincode prompt: getPincode shows it and reports an entered code or a cancel
 * through the listeners, pincodeFailed and validating update it, and close dismisses it.
 */
package dk.brarono.goodfellow.providers;

public interface PincodeProvider {

  enum ValidatingState {
    VALIDATING_PIN,
    POST_VALIDATING
  }

  interface OnPincodeListener {
    void onPincode(String pincode);
  }

  interface OnCancelledListener {
    void onCancelled();
  }

  void close();

  void getPincode(String defaultText, OnPincodeListener pincodeListener, OnCancelledListener onCancelledListener);

  void pincodeFailed(String message);

  void validating(ValidatingState state);
}
