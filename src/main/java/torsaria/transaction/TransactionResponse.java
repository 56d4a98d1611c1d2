/*
 * Receipt-poll reply pairing a status code with receipt details, either of which is null when its
 * key is absent.
 */
package torsaria.transaction;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

	@SerializedName("Statuskode")
	private Integer statusCode;

	@SerializedName("TankningKvittering")
	private TransactionReceiptResponse transactionReceipt;

	public Integer getStatusCode() {
		return statusCode;
	}

	public TransactionReceiptResponse getTransactionReceipt() {
		return transactionReceipt;
	}
}
