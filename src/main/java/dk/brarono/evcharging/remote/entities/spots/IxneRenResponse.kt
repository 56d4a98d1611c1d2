/*
 * Holds one decoded spots response: a display region plus cluster and location lists.
 */
package dk.brarono.evcharging.remote.entities.spots

import kotlinx.serialization.Serializable

@Serializable
data class IxneRenResponse(
    val displayRegion: DisplayRegionDTO,
    val clusters: List<ClusterDTO>,
    val locations: List<EVSpotsDTO>
)
