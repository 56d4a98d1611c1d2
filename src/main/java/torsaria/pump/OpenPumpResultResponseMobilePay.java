/*
 * Wrapper for the MobilePay open-pump reply; the OpenPumpResponse is null when its key is absent.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class OpenPumpResultResponseMobilePay {

	@SerializedName("AabnStanderMobilePayV3Result")
	private OpenPumpResponse openPumpResponse;

	public OpenPumpResponse getOpenPumpResponse() { return openPumpResponse; }

}
