/*
 * Request body for opening a pump paid through MobilePay. It carries the station and pump numbers,
 * the payment token, the MobilePay transaction and order identifiers, and optional membership and
 * sponsor numbers, each under its SerializedName key.
 */
package torsaria.pump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LegacyOpenPumpMobilePayRequest {

	@SerializedName("konceptanlaegsnr")
	private final int stationID;

	@SerializedName("standernr")
	private final int pumpID;

	@SerializedName("korttoken")
	@NonNull
	private final String mobilePayToken;

	@SerializedName("mobilePay_TransactionID")
	@NonNull
	private final String mobilePayTransactionID;

	@SerializedName("mobilePay_OrderID")
	@NonNull
	private final String mobilePayOrderID;

	/**
	 * A boxed Integer so the value can be absent, and Gson by default leaves null fields out, so
	 * no membership means no key at all rather than zero.
	 */
	@SerializedName("coopMedlemsnr")
	@Nullable
	private final Integer coopMembershipID;

	@SerializedName("sponsoraftalenr")
	@Nullable
	private final Integer sponsorClubID;

	/**
	 * Stores every argument as given, with no validation or defaulting.
	 */
	public LegacyOpenPumpMobilePayRequest(int stationID, int pumpID, @NonNull String mobilePayToken, @NonNull String mobilePayTransactionID, @NonNull String mobilePayOrderID, @Nullable Integer coopMembershipID, @Nullable Integer sponsorClubID) {
		this.stationID = stationID;
		this.pumpID = pumpID;
		this.mobilePayToken = mobilePayToken;
		this.mobilePayTransactionID = mobilePayTransactionID;
		this.mobilePayOrderID = mobilePayOrderID;
		this.coopMembershipID = coopMembershipID;
		this.sponsorClubID = sponsorClubID;
	}

}
