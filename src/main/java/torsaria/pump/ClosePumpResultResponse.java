/*
 * Wrapper whose single keyed property holds a ClosePumpResponse, or null when that key is absent.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class ClosePumpResultResponse {

	@SerializedName("AnnullerAabnStanderV3Result")
	private ClosePumpResponse closePumpResponse;

	public ClosePumpResponse getClosePumpResponse() { return closePumpResponse; }

}
