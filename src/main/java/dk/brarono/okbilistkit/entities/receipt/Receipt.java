/*
 * Models a purchase receipt in two forms. The first constructor fills a full receipt from separate
 * values, and Gson uses the SerializedName keys when reading the fields from JSON. The second
 * constructor builds a limited receipt from a
 * PaymentTransactionData.ProductPaymentTransactionData; there only the amount, quantity, currency,
 * date, card balance, type code and coop bonus are known, and the rest stays null.
 * getLimitedReceipt tells callers which form they hold, and getReceiptType normalizes the stored
 * type code through ReceiptType.
 */
package dk.brarono.okbilistkit.entities.receipt;

import com.google.gson.annotations.SerializedName;

import torsaria.definitions.PaymentTransactionData;

public class Receipt {

    @SerializedName("Adresselinje1")
    private final String addressLine1;

    @SerializedName("Adresselinje2")
    private final String addressLine2;

    @SerializedName("BeloebExclMoms")
    private final String amountExclVAT;

    @SerializedName("BeloebInclMoms")
    private final String amountInclVAT;

    @SerializedName("CoopBonusBeloeb")
    private final String coopBonus;

    @SerializedName("CoopMedlemsnr")
    private final String coopMembershipNumber;

    @SerializedName("KoebId")
    private final String transactionId;

    @SerializedName("KoebKvantum")
    private final String purchaseQuantity;

    @SerializedName("Valutakode")
    private final String currencyCode;

    /**
     * Has no SerializedName and is set to null by both constructors, so getPaymentMethodNumber
     * returns null for objects built through them.
     */
    private final String paymentMethodNumber;

    @SerializedName("Konceptanlaegsnavn")
    private final String stationName;

    private final Integer stationID;

    /**
     * Raw type code as received; it is read only through getReceiptType, which maps it through
     * ReceiptType.
     */
    @SerializedName("KortkoebKvitteringType")
    private final int receiptType;

    @SerializedName("Standernavn")
    private final String standName;

    @SerializedName("Tankningstid")
    private final String date;

    @SerializedName("Vare")
    private final String product;

    @SerializedName("Kortidentifikation")
    private String paymentMethodId;

    @SerializedName("Korttoken")
    private final String paymentMethodToken;

    @SerializedName("Moms")
    private final String vat;

    @SerializedName("Momssats")
    private final String vatRate;

    @SerializedName("Pris")
    private final String price;

    @SerializedName("KortRestAntal")
    private final String cardRemainingNumber;

    @SerializedName("KortRestbeloeb")
    private final String cardRemainingAmount;

    /**
     * Gson leaves this false when the key is missing; the limited constructor copies it from the
     * transaction data.
     */
    @SerializedName("ErKortOpbrugt")
    private final boolean noBalanceRemaining;

    /**
     * The limited-receipt constructor sets this to true and the full one sets it to false, so
     * callers can tell when most fields will be null.
     */
    private final Boolean isLimitedReceipt;
    private       int     receiptTypeValue;

    /**
     * Many parameters share the type String, so call sites must follow this parameter order
     * exactly; a swap compiles but puts values in the wrong fields.
     */
    public Receipt(Boolean isLimitedReceipt,
                   String addressLine1,
                   String addressLine2,
                   String amountExclVAT,
                   String amountInclVAT,
                   int receiptType,
                   String transactionId,
                   String date,
                   String purchaseQuantity,
                   String currencyCode,
                   String stationName,
                   Integer stationID,
                   String paymentMethodNumber,
                   String paymentMethodId,
                   String paymentTokenId,
                   String vat,
                   String vatRate,
                   String price,
                   String standName,
                   String product,
                   String cardRemainingNumber,
                   String cardRemainingAmount,
                   boolean noBalanceRemaining,
                   String coopBonus,
                   String coopMembershipNumber) {

        // Marks this as a full receipt, so getLimitedReceipt returns false for every object built
        // here.
        this.isLimitedReceipt = false;

        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.amountExclVAT = amountExclVAT;
        this.amountInclVAT = amountInclVAT;

        this.coopBonus = coopBonus;
        this.coopMembershipNumber = coopMembershipNumber;

        this.transactionId = transactionId;
        this.purchaseQuantity = purchaseQuantity;
        this.currencyCode = currencyCode;
        this.stationName = stationName;
        this.stationID = null; // Exclude in full receipts
        this.paymentMethodNumber = null; // Exclude in full receipts
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodToken = paymentTokenId;
        this.vat = vat;
        this.receiptType = receiptType;
        this.vatRate = vatRate;
        this.price = price;
        this.standName = standName;
        this.date = date;
        this.product = product;
        this.cardRemainingNumber = cardRemainingNumber;
        this.cardRemainingAmount = cardRemainingAmount;
        this.noBalanceRemaining = noBalanceRemaining;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine12() {
        return addressLine2;
    }

    public String getAmountExclVAT() {
        return amountExclVAT;
    }

    public String getAmountInclVAT() {
        return amountInclVAT;
    }

    public String getCardRemainingAmount() {
        return cardRemainingAmount;
    }

    public String getCardRemainingNumber() {
        return cardRemainingNumber;
    }

    public String getCoopBonus() {
        return coopBonus;
    }

    public String getCoopMembershipNumber() {
        return coopMembershipNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns a boxed Boolean: true for receipts from the transaction-data constructor, false for
     * those from the full one.
     */
    public Boolean getLimitedReceipt() {
        return isLimitedReceipt;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodNumber() {
        return paymentMethodNumber;
    }

    public String getPaymentMethodToken() {
        return paymentMethodToken;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct() {
        return product;
    }

    public String getPurchaseQuantity() {
        return purchaseQuantity;
    }

    /**
     * Normalizes the stored code: 1 gives fuel and returns 1, and 2 gives wash and returns 2. Any
     * other value, for example 0 or 7, falls to other and returns 3, so callers only ever see 1, 2
     * or 3.
     */
    public int getReceiptType() {
        return ReceiptType.getReceiptType(receiptType).getValue();
    }

    public String getStandName() {
        return standName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getVat() {
        return vat;
    }

    public String getVatRate() {
        return vatRate;
    }

    public boolean isNoBalanceRemaining() {
        return noBalanceRemaining;
    }

    /**
     * Creates a limited receipt from payment transaction data, where most information is not available.
     */
    public Receipt(PaymentTransactionData.ProductPaymentTransactionData oldReceiptItem, String paymentMethodId) {

        // Marks this object as limited, so callers know that most of the fields below are null.
        this.isLimitedReceipt = true;

        // The address, net amount, membership number, identifiers, station, stand, product, price
        // and VAT fields have no source in the transaction data and stay null.
        addressLine1 = null;
        addressLine2 = null;
        amountExclVAT = null;
        coopMembershipNumber = null;

        this.transactionId = null;
        stationName = null;
        paymentMethodNumber = null;
        this.paymentMethodId = paymentMethodId;
        paymentMethodToken = null;
        vat = null;
        vatRate = null;
        price = null;
        standName = null;
        product = null;
        stationID = null;

        // The product's getValue result is stored as the raw type code. getReceiptType maps it
        // later, and any value other than 1 or 2 reads back as 3.
        this.receiptType = oldReceiptItem.getProduct().getValue();
        this.date = oldReceiptItem.getDateString();
        // The amount goes into amountInclVAT, so the only amount a limited receipt exposes is the
        // VAT-inclusive one.
        amountInclVAT = oldReceiptItem.getAmount();
        purchaseQuantity = oldReceiptItem.getQuantity();
        currencyCode = oldReceiptItem.getCurrencyCode();
        cardRemainingNumber = oldReceiptItem.getCardRemainingNumber();
        cardRemainingAmount = oldReceiptItem.getCardRemainingAmount();
        noBalanceRemaining = oldReceiptItem.getNoBalanceRemaining();

        // The coop bonus is kept, while coopMembershipNumber stays null.
        coopBonus = oldReceiptItem.getCoopBonusAmount();

        this.paymentMethodId = paymentMethodId;
    }
}
