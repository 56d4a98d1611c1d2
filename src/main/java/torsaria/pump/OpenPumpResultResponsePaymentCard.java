/*
 * Wrapper for the payment-card open-pump reply; its OpenPumpResponse stays null when that key is
 * missing.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class OpenPumpResultResponsePaymentCard {

	@SerializedName("AabnStanderBetalingskortResult")
	private OpenPumpResponse openPumpResponse;

	public OpenPumpResponse getOpenPumpResponse() { return openPumpResponse; }

}
