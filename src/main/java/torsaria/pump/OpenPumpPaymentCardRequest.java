/*
 * Request body for opening a pump with a payment card, carrying the station and pump numbers, the
 * card token, a PIN value and optional membership and sponsor numbers. The JSON keys differ from
 * the field names, so a renamed field keeps its wire name.
 */
package torsaria.pump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class OpenPumpPaymentCardRequest {

	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("standernr")
	private final int pumpID;

	@SerializedName("betalingskortKorttoken")
	@NonNull
	private final String okCardToken;

	/**
	 * Although the key is pinkodeHash, this class does no hashing, and the string passed to the
	 * constructor is sent as is.
	 */
	@SerializedName("pinkodeHash")
	@NonNull
	private final String pincode;

	@SerializedName("coopMedlemsnr")
	@Nullable
	private final Integer coopMembershipID;

	/**
	 * A null value here or in the membership field is omitted from the JSON under Gson's default
	 * settings.
	 */
	@SerializedName("sponsoraftalenr")
	@Nullable
	private final Integer sponsoraftalenr;

	public OpenPumpPaymentCardRequest(int stationID,
	                           int pumpID,
	                           @NonNull String okCardToken,
	                           @NonNull String pincode,
	                           @Nullable Integer coopMembershipID,
	                           @Nullable Integer sponsoraftalenr){
		this.stationID = stationID;
		this.pumpID = pumpID;
		this.okCardToken = okCardToken;
		this.pincode = pincode;
		this.coopMembershipID = coopMembershipID;
		this.sponsoraftalenr = sponsoraftalenr;
	}

}
