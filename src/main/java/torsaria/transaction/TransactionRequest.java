/*
 * Request body that asks for a transaction's receipt by station number, payment token and
 * transaction number, with an optional card type.
 */
package torsaria.transaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest {
	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("korttoken")
	@NonNull
	private final String paymentToken;

	@SerializedName("tankningLoebenr")
	private final int transactionID;

	@SerializedName("korttype")
	@Nullable
	private final Integer cardTypeID;

	/**
	 * The cardTypeID parameter has no annotation, but the field is Nullable, and Gson by default
	 * drops a null card type from the JSON.
	 */
	public TransactionRequest(int stationID, @NonNull String paymentToken, int transactionID, Integer cardTypeID) {
		this.stationID = stationID;
		this.paymentToken = paymentToken;
		this.transactionID = transactionID;
		this.cardTypeID = cardTypeID;
	}
}
