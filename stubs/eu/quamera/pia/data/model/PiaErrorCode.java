// Stand-in for the Nets PiA SDK's PiaErrorCode (not served here): a failure's code, with the status
// code the app shows to the user.
package eu.quamera.pia.data.model;

public final class PiaErrorCode {
    private final int statusCode;

    public PiaErrorCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
