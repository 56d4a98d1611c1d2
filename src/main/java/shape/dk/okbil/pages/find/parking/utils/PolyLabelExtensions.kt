/*
 * Feeds Google Maps LatLng rings to the label search as [latitude, longitude] pairs, so x is
 * latitude, y is longitude, and precision and distance are in degrees.
 */
package shape.dk.okbil.pages.find.parking.utils

import com.google.android.gms.maps.model.LatLng

fun List<List<LatLng>>.findLabelPosition(precision: Double = 1.0): PolyLabelResult {
  val polyLabelPolygon: List<List<List<Double>>> = toPolyLabelPolygon()
  return polyLabelPolygon.findLabelPosition(precision)
}

fun List<List<LatLng>>.toPolyLabelPolygon(): List<List<List<Double>>> {
  return map { item ->
    item.map {
      listOf(it.latitude, it.longitude)
    }
  }
}
