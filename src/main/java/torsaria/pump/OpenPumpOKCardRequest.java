/*
 * Request body for opening a pump with a card token and PIN, plus an optional odometer reading,
 * vehicle text and membership number, serialized by Gson under the SerializedName keys.
 */
package torsaria.pump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class OpenPumpOKCardRequest {
	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("standernr")
	private final int pumpID;

	@SerializedName("korttoken")
	@NonNull
	private final String okCardToken;

	@SerializedName("pinkode")
	@NonNull
	private final String pincode;

	/**
	 * The odometer, vehicle and membership fields are nullable, and under Gson's default settings
	 * a null one is omitted from the JSON instead of being sent as null.
	 */
	@SerializedName("kilometertal")
	@Nullable
	private final Integer odometer;

	@SerializedName("tanketAf")
	@Nullable
	private final String vehicle;

	@SerializedName("coopMedlemsnr")
	@Nullable
	private final Integer coopMembershipID;

	/**
	 * Stores every argument unchanged, so the PIN goes out exactly as passed.
	 */
	public OpenPumpOKCardRequest(int stationID, int pumpID, @NonNull String okCardToken, @NonNull String pincode, @Nullable Integer odometer, @Nullable String vehicle, @Nullable Integer coopMembershipID){
		this.stationID = stationID;
		this.pumpID = pumpID;
		this.okCardToken = okCardToken;
		this.pincode = pincode;
		this.odometer = odometer;
		this.vehicle = vehicle;
		this.coopMembershipID = coopMembershipID;
	}

}
