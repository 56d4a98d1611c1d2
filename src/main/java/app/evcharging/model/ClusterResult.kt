/*
 * Pairs location clusters with the locations left outside them. At construction it filters the
 * restricted entries from the unclustered list and computes a combined locations value once from
 * both lists.
 */
package app.evcharging.model

import app.barcode.EVLocationCluster
import dk.brarono.evcharging.shared.entities.EVChargingLocation

data class ClusterResult(
    val clusters: List<EVLocationCluster>,
    val notClusteredLocs: ArrayList<EVChargingLocation>,
) {
    // Locations flagged as clustered
    val clusteredLocs = notClusteredLocs.filter { it.isRestricted }

    val locations = fx.e_2.i0(notClusteredLocs, clusteredLocs)

    companion object
}
