/*
 * Receipt details read by Gson from a transaction reply. Amounts, quantities, the currency and the
 * time all stay as unparsed strings, and the getters return them unchanged.
 */
package torsaria.transaction;

import com.google.gson.annotations.SerializedName;

public class TransactionReceiptResponse {
	@SerializedName("BeloebInclMoms")
	private String amount;

	@SerializedName("KortRestbeloeb")
	private String cardRemainingAmount;

	@SerializedName("KortRestantal")
	private String cardRemainingNumber;

	@SerializedName("CoopBonusBeloeb")
	private String coopBonusAmount;

	@SerializedName("Valutakode")
	private String currencyCode;

	/**
	 * A raw string with no parsing here, so its format is whatever the JSON carries.
	 */
	@SerializedName("Tankningstid")
	private String dateString;

	/**
	 * A primitive field, so a missing key reads as false.
	 */
	@SerializedName("ErKortOpbrugt")
	private boolean noBalanceRemaining;

	/**
	 * An int code that reads as 0 when the key is missing, which a caller cannot tell apart from
	 * an explicit 0.
	 */
	@SerializedName("KortkoebKvitteringType")
	private int product;

	@SerializedName("KoebKvantum")
	private String quantity;

	public String getAmount() {
		return amount;
	}

	public String getCardRemainingAmount() {
		return cardRemainingAmount;
	}

	public String getCardRemainingNumber() {
		return cardRemainingNumber;
	}

	public String getCoopBonusAmount() {
		return coopBonusAmount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getDateString() {
		return dateString;
	}

	public int getProduct() {
		return product;
	}

	public String getQuantity() {
		return quantity;
	}

	public boolean isNoBalanceRemaining() {
		return noBalanceRemaining;
	}
}
