/*
 * Decoded response whose HentKonceptanlaegListeResult field fills stations; etag defaults to null
 * when absent.
 */
package dk.brarono.okstationskit.models.api

import dk.brarono.okstationskit.entities.Station
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OKStationsResponse (
    @SerialName("HentKonceptanlaegListeResult") val stations: List<Station>,
    val etag: String? = null
)
