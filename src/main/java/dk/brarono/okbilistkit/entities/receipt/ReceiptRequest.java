/*
 * Serializes to JSON with one field, deviceId, which is set at construction.
 */
package dk.brarono.okbilistkit.entities.receipt;

import com.google.gson.annotations.SerializedName;

public class ReceiptRequest {

    @SerializedName("deviceId")
    private final String deviceId;

    public ReceiptRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
