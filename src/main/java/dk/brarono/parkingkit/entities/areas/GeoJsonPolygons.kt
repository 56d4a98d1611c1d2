package dk.brarono.parkingkit.entities.areas

import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One outline per polygon, and at the same index that polygon's holes. LatLng needs a contextual
 * serializer; missing fields decode as empty lists.
 */
@Serializable
data class GeoJsonPolygons(
    val outerPolygons: List<List<@Contextual LatLng>> = emptyList(),
    val innerPolygons: List<List<List<@Contextual LatLng>>> = emptyList()
)
