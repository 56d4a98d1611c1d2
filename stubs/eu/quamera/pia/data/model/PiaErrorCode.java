// Stand-in for the Nets PiA SDK's PiaErrorCode (not served here): a failure's code, with the status
// code the app shows to the user.
package eu.quamera.pia.data.model;

public final class PiaErrorCode {
    /** A payment screen got no transaction to pay (its registration failed). */
    public static final PiaErrorCode TRANSACTION_INFO_NULL = new PiaErrorCode(101);
    /** PayPal turned the payment down. */
    public static final PiaErrorCode PAYPAL_ERROR = new PiaErrorCode(102);
    /** No installed app could open the wallet (Vipps, Swish) payment. */
    public static final PiaErrorCode WALLET_APP_NOT_FOUND = new PiaErrorCode(103);
    /** A Swish payment had no wallet link to open. */
    public static final PiaErrorCode SWISH_ERROR = new PiaErrorCode(104);
    /** A Vipps payment had no wallet link to open. */
    public static final PiaErrorCode VIPPS_ERROR = new PiaErrorCode(105);

    private final int statusCode;

    public PiaErrorCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
