/*
 * Reply holding only a status code, which stays null when the JSON lacks that key.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class ClosePumpResponse {
	@SerializedName("Statuskode")
	private Integer statusCode;

	public Integer getStatusCode() { return statusCode; }
}
