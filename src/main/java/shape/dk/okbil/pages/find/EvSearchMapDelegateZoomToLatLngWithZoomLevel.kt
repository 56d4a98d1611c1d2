/*
 * Function object that forwards a nullable map, a target LatLng, a promise and an optional zoom
 * level to the model's zoomToLatLngWithZoomLevel.
 */
package shape.dk.okbil.pages.find

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import dk.brarono.componentkit3.Promise

class EvSearchMapDelegateZoomToLatLngWithZoomLevel(public val model: MapViewModel) :
    (GoogleMap?, LatLng, Promise<Any?, Throwable, Any?>, Float?) -> Unit {
  public override fun invoke(
    googleMap: GoogleMap?,
    latLng: LatLng,
    promise: Promise<Any?, Throwable, Any?>,
    float: Float?,
  ) {
    // A null float is passed through unchanged, and the argument order is the one the model method
    // expects.
    model.zoomToLatLngWithZoomLevel(googleMap, latLng, promise, float)
}}
