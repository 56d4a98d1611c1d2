// Stand-in for the Nets PiA SDK's TransactionInfo (not served here): the transaction a card-entry
// screen registers the card under, and where the checkout returns to.
package eu.quamera.pia.data.model;

public final class TransactionInfo {
    public final String transactionId;
    public final String redirectUrl;

    public TransactionInfo(String transactionId, String redirectUrl) {
        this.transactionId = transactionId;
        this.redirectUrl = redirectUrl;
    }
}
