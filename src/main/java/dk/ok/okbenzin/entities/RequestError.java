/*
 * Data holder that Jackson fills from JSON, reading an integer code from ErrorCode and message
 * text from ErrorMessage. Any other keys in the payload are ignored.
 */
package dk.ok.okbenzin.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestError {

    //fields inherited from JSON-data
    @JsonProperty("ErrorCode")
    private int _errorCode;
    @JsonProperty("ErrorMessage")
    private String _errorMessage;

    //getters
    public int getErrorCode() {
        return _errorCode;
    }

    public String getErrorMessage() {
        return _errorMessage;
    }

}
