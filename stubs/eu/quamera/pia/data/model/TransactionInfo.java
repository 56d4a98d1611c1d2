// Stand-in for the Nets PiA SDK's TransactionInfo (not served here): the transaction a card-entry
// screen registers the card under, where the checkout returns to, and the wallet app link.
package eu.quamera.pia.data.model;

public final class TransactionInfo {
    public final String transactionId;
    public final String redirectUrl;
    /** For a wallet (Vipps, Swish) payment, the link that opens the wallet app; else null. */
    public final String walletUrl;

    public TransactionInfo(String transactionId, String redirectUrl) {
        this(transactionId, redirectUrl, null);
    }

    public TransactionInfo(String transactionId, String redirectUrl, String walletUrl) {
        this.transactionId = transactionId;
        this.redirectUrl = redirectUrl;
        this.walletUrl = walletUrl;
    }
}
