/*
 * Request body for opening a pump with a gift-card token and an optional membership number,
 * serialized by Gson under the SerializedName keys.
 */
package torsaria.pump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class OpenPumpOKGiftCardRequest {
	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("standernr")
	private final int pumpID;

	@SerializedName("korttoken")
	@NonNull
	private final String okGiftCardToken;

	@SerializedName("coopMedlemsnr")
	@Nullable
	private final Integer coopMembershipID;

	/**
	 * No constructor parameter sets this field, so every request sends the PIN key with the empty
	 * string as its value.
	 */
	@SerializedName("pinkode")
	@NonNull
	private final String pincode = "";

	public OpenPumpOKGiftCardRequest(int stationID, int pumpID, @NonNull String okGiftCardToken, @Nullable Integer coopMembershipID) {
		this.stationID = stationID;
		this.pumpID = pumpID;
		this.okGiftCardToken = okGiftCardToken;
		this.coopMembershipID = coopMembershipID;
	}

}
