/*
 * Converts [lat, lng] coordinate lists, such as clipped rings, into map LatLng values.
 */
package shape.dk.okbil.pages.find.utilities

import com.google.android.gms.maps.model.LatLng

fun List<Double>.toLatLng(): LatLng =
    LatLng(
        this[0], // Lat
        this[1] // Lng
    )

fun List<List<Double>>.toListLatLng(): List<LatLng> {
    return this.map { it.toLatLng() }
}
