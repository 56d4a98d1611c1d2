/*
 * Jackson target for a status reply: an int status code and a nested Receipt, which stays null
 * when its key is missing. Unknown keys are ignored.
 */
package dk.ok.okbenzin.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PumpStatus {

	@JsonProperty("Statuskode")
	private int _statusCode;
	
	@JsonProperty("TankningKvittering")
	private Receipt _limitedReceipt;

	public PumpStatus() {
	}

	public int getStatusCode() {
		return _statusCode;
	}
	
	public Receipt getLimitedReceipt() {
		return _limitedReceipt;
	}
	
}
