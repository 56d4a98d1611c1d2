/*
 * Wrapper whose single keyed property holds the TransactionResponse, or null when that key is
 * missing.
 */
package torsaria.transaction;

import com.google.gson.annotations.SerializedName;

public class TransactionResultResponse {

	@SerializedName("PollForTankningKvitteringV2Result")
	private TransactionResponse transactionResponse;

	public TransactionResponse getTransactionResponse() {
		return transactionResponse;
	}

}
