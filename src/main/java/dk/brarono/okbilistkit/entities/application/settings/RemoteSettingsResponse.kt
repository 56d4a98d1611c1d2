/*
 * Gson wrapper that reads the nullable remote settings object from the JSON key
 * HentAppIndstillingerResult; it stays null when the key is missing.
 */
package dk.brarono.okbilistkit.entities.application.settings

import com.google.gson.annotations.SerializedName

import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings

data class RemoteSettingsResponse(
    @SerializedName("HentAppIndstillingerResult")
    val remoteSettings: RemoteSettings? = null,
)
