package shape.dk.okbil.pages.find.state_machines.child_state_machines

import app.location2.SimpleLocation
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import o8.g
import org.json.JSONObject
import r8.c_2
import tc.i

/**
 * Returns null when no area has this id, or when its GeoJSON yields no center.
 */
internal fun List<ParkingAreaProtocol>.findCenterOfArea(areaId: String): SimpleLocation? {
    return firstOrNull {
        it.id == areaId
    }?.geoJson?.findCenter()?.let { SimpleLocation(it.latitude, it.longitude) }
}

// Center of the bounds around the first polygon of the first feature in the GeoJSON
private fun JsonObject.findCenter(): LatLng? {
    // The Gson object is turned into an org.json JSONObject by round-tripping through its JSON
    // string.
    val geoJson = c_2(JSONObject(toString()))
    val boundsBuilder = g()

    val multiPolygon = geoJson.b.firstOrNull()?.c as? i

    (multiPolygon?.a() ?: return null).firstOrNull()?.let {
        for (coordinate in it.a.flatten()) {
            boundsBuilder.b(LatLng(coordinate.latitude, coordinate.longitude))
        }

        return boundsBuilder.a().f()
    }

    return null
}

/**
 * Prefers the vehicle's own location and falls back to the center of the session's parking area.
 */
internal fun ParkingSession.vehicleLocationOrParkingAreaCenter(parkingAreas: List<ParkingAreaProtocol>): SimpleLocation? {
    vehicleLocation()?.let { vd.a(it.latitude, it.longitude) }?.let {
        return it
    }

    return parkingAreas.findCenterOfArea(areaId())
}
