/*
 * Four-argument function object that passes a nullable map, target bounds, a screen Rect and a
 * promise straight to the model's zoomToBoundsWithScreenPadding, which does the camera work.
 */
package shape.dk.okbil.pages.find

import android.graphics.Rect
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Promise

class EvSearchMapDelegateZoomToBoundsWithScreenPadding(public val model:
    MapViewModel) : (GoogleMap?, LatLngBounds, Rect, Promise<Any?, Throwable, Any?>) -> Unit {
  public override fun invoke(
    googleMap: GoogleMap?,
    latLngBounds: LatLngBounds,
    rect: Rect,
    promise: Promise<Any?, Throwable, Any?>,
  ) {
    // Arguments go through in the same order and unchecked, so a null googleMap reaches the model
    // as null.
    model.zoomToBoundsWithScreenPadding(googleMap, latLngBounds, rect, promise)
}}
