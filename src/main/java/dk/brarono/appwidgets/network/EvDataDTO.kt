/*
 * Decodes a named record whose fields each arrive wrapped in a typed value object, with counts and
 * timestamps carried as strings; every field defaults to null, so a record missing any of them
 * still decodes.
 */
package dk.brarono.appwidgets.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EvDataDTO(
    val name: String,
    val fields: Fields,
) {

    @Serializable
    data class Fields(
        val status: Status? = null,
        @SerialName("chargeInWh")
        val chargedInWh: ChargedInWh? = null,
        @SerialName("powerInW")
        val powerInWatts: PowerInWatts? = null,
        val statusUpdated: StatusUpdated? = null,
        val powerUpdated: PowerUpdated? = null

    ) {

        /**
         * The watt-hour count stays a string, so callers must parse it and handle null themselves.
         */
        @Serializable
        data class ChargedInWh(
            val integerValue: String? = null,
        )

        @Serializable
        data class PowerInWatts(
            val integerValue: String? = null,
        )

        @Serializable
        data class StatusUpdated(
            val timestampValue: String? = null,
        )

        @Serializable
        data class PowerUpdated(
            val timestampValue: String? = null,
        )

        /**
         * Matching ignores case, so "FINISHED" or "Error" marks the status finished, while
         * "charging" does not.
         */
        @Serializable
        data class Status(
            val stringValue: String,
        ) {
            // Serialized, but not part of equality; derived from the status text unless sent explicitly
            val isFinished: Boolean =  stringValue.lowercase() == "finished" ||
                    stringValue.lowercase() == "error"
        }
    }
}
