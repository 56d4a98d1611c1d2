package app.map.cluster

import com.google.android.gms.maps.model.LatLng

// A cluster of multiple nearby locations
data class ClusterGroup(
    val center: LatLng,
    val count: Int
) : AbstractImagePlaceholder() {
    /**
     * Prints as Group(...) rather than the data class default.
     */
    override fun toString(): String = "Group(center=$center, count=$count)"
}
