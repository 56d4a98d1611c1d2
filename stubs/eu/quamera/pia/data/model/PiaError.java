// Stand-in for the Nets PiA SDK's PiaError (not served here): why a payment failed, as its code.
package eu.quamera.pia.data.model;

public final class PiaError {
    private final PiaErrorCode code;

    public PiaError(PiaErrorCode code) {
        this.code = code;
    }

    public PiaErrorCode getCode() {
        return code;
    }
}
