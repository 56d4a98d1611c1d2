/*
 * Holds two per-user settings that Gson reads and writes as JSON, under keys identical to the
 * property names.
 */
package dk.brarono.okbilistkit.entities.user

import com.google.gson.annotations.SerializedName

data class LocalUserSettings(
    @SerializedName("hasSubmittedAddress") val hasSubmittedAddress: Boolean,
    @SerializedName("analyticsId") val analyticsId: String
)
