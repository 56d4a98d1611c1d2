/*
 * Gson body that registers a push token for a device, keyed by SerializedName values.
 */
package dk.brarono.okbilistkit.entities.push

import com.google.gson.annotations.SerializedName

data class SavePushTokenRequest(
    @SerializedName("pushTokenValue")
    val token: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("registeredBy")
    val appName: String
) {
    /**
     * Constant sent with every request; as a body property it stays outside equals, hashCode and
     * copy.
     */
    @SerializedName("firebaseInstance")
    val firebaseInstance = "KnpOkApp"
}
