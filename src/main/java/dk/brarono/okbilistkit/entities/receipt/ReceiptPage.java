/*
 * Bundles a Receipt with a card holder name and a sponsor club name. All three are final, set once
 * and returned as given, so a limited Receipt with null fields passes through unchanged.
 */
package dk.brarono.okbilistkit.entities.receipt;

public class ReceiptPage {

    private final String cardHolderName;
    private final Receipt receipt;
    private final String  sponsorClubName;

    public ReceiptPage(String cardHolderName, Receipt receipt, String sponsorClubName) {
        this.cardHolderName = cardHolderName;
        this.receipt = receipt;
        this.sponsorClubName = sponsorClubName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public String getSponsorClubName() {
        return sponsorClubName;
    }
}
