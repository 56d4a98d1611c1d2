package app.evcharging.model

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * clusteredLocs is filtered from notClusteredLocs, so both lists hold the same location objects.
 */
data class ClusterResult(
    val clusters: List<*>,
    val notClusteredLocs: ArrayList<EVChargingLocation>,
) {
    // Locations flagged as clustered
    val clusteredLocs = notClusteredLocs.filter { it.isClustered }

    /**
     * Computed once at construction; later changes to notClusteredLocs do not reach clusteredLocs
     * or locations.
     */
    val locations = fx.e_2.i0(notClusteredLocs, clusteredLocs)

    companion object
}
