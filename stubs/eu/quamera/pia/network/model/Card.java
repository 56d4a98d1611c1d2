// Stand-in for the PiA SDK's Card (not served here): a card the user entered or stored, as card
// data is posted for it.
package eu.quamera.pia.network.model;

import java.util.Date;

public final class Card {
    private final String pan;
    private final Date expiryDate;
    private final String securityCode;

    public Card(String pan, Date expiryDate, String securityCode) {
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
    }

    /** The card number, digits only. */
    public String getPan() { return pan; }

    /** The month the card expires in. */
    public Date getExpiryDate() { return expiryDate; }

    /** The CVC; null when it was not asked for. */
    public String getSecurityCode() { return securityCode; }
}
