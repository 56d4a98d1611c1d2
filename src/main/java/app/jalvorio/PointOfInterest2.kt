package app.jalvorio

import app.jalvanor.PointOfInterestType
import app.location2.GeoLocation
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okstationskit.entities.StationFacility

/**
 * A station found along a route. The loader creates it empty and fills in every field; points are
 * told apart by id alone.
 */
class PointOfInterest2 {
    var id: String = ""
    var name: String = ""
    lateinit var type: PointOfInterestType
    lateinit var location: GeoLocation
    var facilities: List<StationFacility> = emptyList()
    var isClosestToOrigin: Boolean = false

    /**
     * The look of the point: that of its type.
     */
    val style: Any
        get() = type.style

    /**
     * Where the point lies on the map.
     */
    val position: LatLng
        get() = LatLng(location.latitude, location.longitude)

    fun hasSameId(pointOfInterest: PointOfInterest2) = id == pointOfInterest.id
}
