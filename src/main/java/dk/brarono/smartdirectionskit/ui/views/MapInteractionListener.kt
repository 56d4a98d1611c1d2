/*
 * Listens to the Google map for two things. When the camera starts moving, it clears the
 * cameraMoving flag if the move came from a gesture, then refreshes every annotation when the
 * derived zoom changes. A marker click dispatches an event to the map interactor.
 */
package dk.brarono.smartdirectionskit.ui.views

import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import app.jalvorio.PointOfInterestFocused
import app.jalvorio.SearchCleared
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MapInteractionListener(
  private val mapState: JalvoRioMapViewModel,
) : GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener {

  override fun onCameraMoveStarted(reason: Int) {
    // The value 1 is GoogleMap.REASON_GESTURE, which means the user moved the camera.
    if (reason == 1) {
      val cameraMoving = mapState.viewState.cameraMoving
      if (cameraMoving.get()) {
        cameraMoving.set(false)
      }
    }
    val map = mapState.map ?: return
    val newZoom = oa_2.b(map.cameraPosition.zoom)
    // Annotations are redrawn only when the derived zoom differs from the stored one.
    if (newZoom != mapState.zoomLevel) {
      mapState.zoomLevel = newZoom
      val keys = mapState.annotationsByPoint.keys
      for (ann in keys) {
        // A key that maps to null is skipped.
        val point = mapState.annotationsByPoint[ann] ?: continue
        mapState.updateAnnotation(point, ann, newZoom)
      }
    }
  }

  override fun onMarkerClick(marker: Marker): Boolean {
    // Returning true consumes the click, so the map's default marker handling does not run, even
    // for markers not found in the map.
    val point = mapState.annotationsByPoint[marker] ?: return true
    val pinned = point.pinned
    val pointOfInterest = point.pointOfInterest
    val event =
      if (pinned) {
        SearchCleared()
      } else {
        PointOfInterestFocused(pointOfInterest)
      }
    mapState.mapInteractor.dispatchEvent(event)
    return true
  }
}
