/*
 * Holds one map cluster: its point count, centre coordinates, covered region and type.
 */
package app.barcode

import com.google.android.gms.internal.mlkit_vision_barcode.f2_2

data class EVLocationCluster(
    val clusterSize: Int,
    val latitude: Double,
    val longitude: Double,
    val clusterRegion: EVMapRegion,
    val type: f2_2
)
