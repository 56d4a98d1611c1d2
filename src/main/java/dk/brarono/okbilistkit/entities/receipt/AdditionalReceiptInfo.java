/*
 * Carries seven values that are set once in the constructor and read back through getters: the
 * sponsor club name, three payment-method strings, the PaymentMethodType, the OkCard.OKCardType
 * and the masked PAN. Nothing is checked or derived, so any null passed in comes back unchanged.
 */
package dk.brarono.okbilistkit.entities.receipt;

import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethodType;

/**
 * AdditionalReceiptInfo holds the sponsor club and payment method details of a receipt.
 */
public class AdditionalReceiptInfo {

    private final String  sponsorClubName;
    private final String  paymentMethodName;
    private final String  paymentMethodNumber;
    private final String  paymentMethodDescription;
    private final PaymentMethodType paymentMethodType;
    private final OkCard.OKCardType okCardType;
    private final String maskedPan;

    /**
     * The first four parameters are all String, so swapping the sponsor club name, payment name,
     * number or description still compiles but mislabels the receipt info.
     */
    public AdditionalReceiptInfo(String sponsorClubName, String paymentMethodName, String paymentMethodNumber, String paymentMethodDescription, PaymentMethodType paymentMethodType, OkCard.OKCardType okCardType, String maskedPan) {
        this.sponsorClubName = sponsorClubName;
        this.paymentMethodName = paymentMethodName;
        this.paymentMethodNumber = paymentMethodNumber;
        this.paymentMethodDescription = paymentMethodDescription;
        this.paymentMethodType = paymentMethodType;
        this.okCardType = okCardType;
        this.maskedPan = maskedPan;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public OkCard.OKCardType getOkCardType() {
        return okCardType;
    }

    public String getPaymentMethodDescription() {
        return paymentMethodDescription;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getPaymentMethodNumber() {
        return paymentMethodNumber;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getSponsorClubName() {
        return sponsorClubName;
    }
}
