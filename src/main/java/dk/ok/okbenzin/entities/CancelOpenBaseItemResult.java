/*
 * Jackson target for the reply to a cancel request: the single int under key
 * AnnullerAabnStanderResult. Other keys are ignored, and a missing key leaves 0.
 */
package dk.ok.okbenzin.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelOpenBaseItemResult {

	@JsonProperty("AnnullerAabnStanderResult")
	private int _result;

	public CancelOpenBaseItemResult() {
	}

	public int getResult() {
		return _result;
	}
	
}
