/*
 * Decodes an error body with title, status and traceId. Title and Status are accepted as alternate
 * key names, and unknown keys are ignored.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

/**
 * Needed because JsonNames is experimental.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal data class GeoMobilityErr(
    @JsonNames("Title") val title: String,
    @JsonNames("Status") val errCode: Int,
    val traceId: String
) {
    companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
