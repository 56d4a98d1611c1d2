/*
 * Jackson target for the reply to an open request: a result code, a transaction number and a
 * polling interval. Each is an int that stays 0 when its key is missing, and unknown keys are
 * ignored.
 */
package dk.ok.okbenzin.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenBaseItemResult {
	
	@JsonProperty("AabnStanderResult")
	private int _result;
	
	@JsonProperty("TankningLoebenr")
	private int _transactionNumber;
	
	@JsonProperty("TankningKvitteringPollingInterval")
	private int _pollingInterval;

	public int getResult() {
		return _result;
	}

	public int getTransactionNumber() {
		return _transactionNumber;
	}

	public int getPollingInterval() {
		return _pollingInterval;
	}
}
