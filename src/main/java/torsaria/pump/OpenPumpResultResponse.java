/*
 * Wrapper whose single keyed property holds the OpenPumpResponse, or null when that key is absent.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class OpenPumpResultResponse {

	@SerializedName("AabnStanderV3Result")
	private OpenPumpResponse openPumpResponse;

	public OpenPumpResponse getOpenPumpResponse() { return openPumpResponse; }

}
