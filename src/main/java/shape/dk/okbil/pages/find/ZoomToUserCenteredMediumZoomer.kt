/*
 * Animates a GoogleMap so the user's location is centered at the given zoom level; the
 * CoroutineScope argument is not used.
 */
package shape.dk.okbil.pages.find

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import app.location2.GeoLocation as LocationPointInterface

class ZoomToUserCenteredMediumZoomer(
  public val userLocation: LocationPointInterface,
  public val zoomLevel: Float,
  public val map: GoogleMap,
) {
  public suspend operator fun invoke(it: CoroutineScope) {
    val latLng = LatLng(userLocation.latitude, userLocation.longitude)
    // newLatLngZoom centers on the point and sets the zoom in a single camera update.
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
    // The animation runs for 400 milliseconds with no callback attached, so its completion or
    // cancellation is not reported back.
    map.animateCamera(cameraUpdate,
    400
    , null)
}}
