/*
 * Cluster result holding one location that was not merged with others.
 */
package app.map.cluster

import com.google.android.gms.maps.model.LatLng

// A single location
data class ClusterSingle(
    val position: LatLng
) : AbstractImagePlaceholder() {
    override fun toString(): String = "Single(position=$position)"
}
