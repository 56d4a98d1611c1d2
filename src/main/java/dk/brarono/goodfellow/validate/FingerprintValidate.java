package dk.brarono.goodfellow.validate;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import dk.brarono.goodfellow.R;
import dk.brarono.goodfellow.providers.FingerprintProvider;

/**
 * Wraps FingerprintManagerCompat and forwards its events to a FingerprintProvider for display.
 */
public class FingerprintValidate {
    private CancellationSignal fingerprintCancellation;
    private final FingerprintManagerCompat fingerprintManager;
    private FingerprintProvider fingerprintProvider;
    private final Context context;
    public final boolean useFingerprint;

    /**
     * Create a new fingerprint validator.
     * @param context A context.
     * @param fingerprintProvider The fingerprint provider (where to display messages).
     * @param useFingerprint Whether we want to enable the usage of the fingerprint authenticator.
     */
    public FingerprintValidate(Context context, FingerprintProvider fingerprintProvider, boolean useFingerprint) {
        this.fingerprintManager = FingerprintManagerCompat.from(context);

        // Use fingerprint if:
        //  - We wanna use fingerprint
        //  - Fingerprint device hardware is detected
        //  - Device has enrolled any fingerprints
        this.useFingerprint = useFingerprint
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();

        this.fingerprintProvider = fingerprintProvider;
        this.context = context;

        // The provider is used without a null check here, so it must be non-null whenever
        // fingerprint ends up enabled.
        if (this.useFingerprint) {
            fingerprintProvider.setFingerprintEnabled(true);
        }
    }

    /**
     * Starts the fingerprint validation.
     * @param onSuccess On success method for the Fingerprint manager.
     */
    public void startValidating(final OnSuccess onSuccess) {
        // If we don't wanna use fingerprint, or the device does not
        // support it, we end the validation part and let the user
        // log in with a pincode.
        if (!useFingerprint) {
            return;
        }

        // Cancellation signal to stop fingerprint authentication
        fingerprintCancellation = new CancellationSignal();
        // No crypto object is passed. Each call creates a new cancellation signal, replacing the
        // previous one.
        fingerprintManager.authenticate(null, 0, fingerprintCancellation, new FingerprintManagerCompat.AuthenticationCallback() {
            /**
             * Called when an unrecoverable error has been encountered and the operation is complete.
             *
             * @param errMsgId An integer identifying the error message
             * @param errString A human-readable error string that can be shown in UI
             */
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                // stopValidating also ends in this error, so filtering it keeps a deliberate stop
                // from being shown as a failure.
                if (fingerprintProvider != null && errMsgId != 5) { // Only if the error is not a cancellation
                    fingerprintProvider.fingerprintAuthenticationError(errMsgId, errString);
                    // The flag is false only for this unrecoverable error. Unrecognized and help
                    // events pass true.
                    fingerprintProvider.fingerprintFailed(errString.toString(), false);
                }
            }

            /**
             * Called when a fingerprint is recognized.
             *
             * @param result An object containing authentication-related data
             */
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (fingerprintProvider != null) {
                    fingerprintProvider.fingerprintSucceeded();
                }

                if (onSuccess != null) {
                    // The crypto object is forwarded as received, even when it is null.
                    onSuccess.onSuccess(result.getCryptoObject());
                }
            }

            /**
             * Called when a fingerprint is valid but not recognized.
             */
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (fingerprintProvider != null) {
                    fingerprintProvider.fingerprintUnrecognized();
                    fingerprintProvider.fingerprintFailed(context.getString(R.string.error_fingerprint_not_recognized), true);
                }
            }

            /**
             * Called when a recoverable error has been encountered during authentication. The help
             * string is provided to give the user guidance for what went wrong, such as
             * "Sensor dirty, please clean it."
             *
             * @param helpMsgId An integer identifying the error message
             * @param helpString A human-readable string that can be shown in UI
             */
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                if (fingerprintProvider != null) {
                    fingerprintProvider.fingerprintAuthenticationHelp(helpMsgId, helpString);
                    fingerprintProvider.fingerprintFailed(helpString.toString(), true);
                }
            }
        }, null);

        if (fingerprintProvider != null) {
            // Sent after authentication has started, and on every call, since startValidating runs
            // again for each re-prompt.
            fingerprintProvider.setFingerprintEnabled(this.useFingerprint);
        }
    }

    /**
     * Stops the current running fingerprint validating. This can be
     * called to clean up a current fingerprint validation process.
     */
    public void stopValidating() {
        // Null until startValidating first runs past its early return. Only the most recent signal
        // is cancelled.
        if (fingerprintCancellation != null) {
            fingerprintCancellation.cancel();
        }
    }

    public interface OnSuccess {
        void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject);
    }
}
