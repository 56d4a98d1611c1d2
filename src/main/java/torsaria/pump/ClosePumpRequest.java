/*
 * Request body for closing a pump, naming the station, the pump and a payment-method token,
 * serialized by Gson under the SerializedName keys.
 */
package torsaria.pump;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ClosePumpRequest {

	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("standernr")
	private final int pumpID;

	@SerializedName("korttoken")
	@NonNull
	private final String paymentMethodToken;

	/**
	 * Only stores its arguments, and nothing enforces the NonNull marker.
	 */
	public ClosePumpRequest(int stationID, int pumpID, @NonNull String paymentMethodToken) {
		this.stationID = stationID;
		this.pumpID = pumpID;
		this.paymentMethodToken = paymentMethodToken;
	}
}
