package dk.brarono.goodfellow.providers;

/**
 * Receives fingerprint results and forwards them to the UI.
 */
public interface FingerprintProvider {

  /**
   * Notify the UI that the fingerprint scan failed.
   * @param message the error message to show to the user.
   * @param showNegativeButton whether to show the negative button.
   */
  @Deprecated
  void fingerprintFailed(String message, boolean showNegativeButton);

  /**
   * A fatal error has occurred to the fingerprint authentication process.
   * The operation is canceled and no further authentication attempts should be made.
   */
  void fingerprintAuthenticationError(int errorCode, CharSequence errString);

  /**
   * An error notification that looks like it can remedied by the user without canceling.
   * Examples: stuck finger, dirty sensor.
   * @param helpMsgId returned by the sensor.
   * @param helpString human readable representation of the helpMsgId.
   */
  void fingerprintAuthenticationHelp(int helpMsgId, CharSequence helpString);

  /**
   * The sensor can't recognize the last scanned fingerprint.
   * This may happen when the user is scanning the wrong finger
   * and is most likely a normal condition.
   */
  void fingerprintUnrecognized();

  /**
   * Notify the UI that the fingerprint scan succeeded.
   */
  void fingerprintSucceeded();

  /**
   * Turns the fingerprint option on or off; the basic provider passes the flag to
   * setShowFingerprint on the view.
   */
  void setFingerprintEnabled(boolean state);
}
