/*
 * Routes map-screen callbacks by the kind fixed at construction. A kind-0 handler answers
 * lifecycle events: on foreground it subscribes a new kind-1 handler, through
 * StateHolder.lookupPromise, to the instant location stream paired with mapState.routeLines, and
 * on background it evicts mapState.annotationCallbacks from that stream. A kind-1 handler keeps
 * the position marker in step with each location success, using lastZoom, isLoading and
 * selectedAnnotation on mapState as shared state between calls.
 */
package dk.brarono.smartdirectionskit.ui.views

import androidx.camera.camera2.internal.r0_2
import app.bindings.AppContext
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.LatLng
import app.common.StateHolder
import app.dispatch5.TaskRunnable
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.LocationFailure
import app.logging2.Logger2
import app.jalvorio.JalvoRioState

/**
 * One handler serves several callbacks, chosen by kind: 0 takes lifecycle events, 1 takes location
 * outcomes, and any other value posts a JalvoRioState to the main executor.
 */
class MapEventHandler(
  private val mapState: JalvoRioMapViewModel,
  private val kind: Int,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val locationComponent = mapState.locationComponent
        // A value that is not a LifecycleEvents throws ClassCastException here, and the same holds
        // for the casts in the other branches.
        when (value as LifecycleEvents) {
          is LifecycleEvents.foreground -> {
            Logger2.AutoStartLogger.log(r0_2.i(mapState.logTag, "setupObserving"))
            val instantSubject = locationComponent.locationObserverInstantStream
            val jalvoRioStateSubject = mapState.routeLines
            // Each foreground event attaches a fresh kind-1 handler.
            StateHolder.lookupPromise(instantSubject, jalvoRioStateSubject)
              .onMainNotification(MapEventHandler(mapState, 1))
          }
          is LifecycleEvents.background -> {
            val instantSubject = locationComponent.locationObserverInstantStream
            instantSubject.evict(mapState.annotationCallbacks)
          }
        }
      }
      1 -> {
        when (val locationEvent = value as LocationOutcome) {
          // A failure leaves the marker, lastZoom and lastLocation unchanged.
          LocationFailure -> Unit
          is LocationSuccess -> {
            val location = locationEvent.location
            Logger2.AutoStartLogger.log("")
            AppContext.lastLocation = location
            val latLng = LatLng(location.latitude, location.longitude)

            if (mapState.lastZoom == -1f) {
              // The old marker is removed first so that only the one held in selectedAnnotation
              // stays on the map.
              mapState.selectedAnnotation?.remove()
              val map = mapState.map
              // With no map, the marker and then selectedAnnotation become null, and the update
              // below does nothing.
              val marker: Marker? = map?.addMarker(
                MarkerOptions().apply {
                  position(latLng)
                  flat(true)
                  anchor(0.5f, 0.5f)
                  icon(fromResource(R.drawable.location_circle))
                }
              )
              mapState.selectedAnnotation = marker
            } else if (location.bearing != 0f && !mapState.isLoading) {
              mapState.selectedAnnotation?.remove()
              val map = mapState.map
              val marker: Marker? = map?.addMarker(
                MarkerOptions().apply {
                  position(latLng)
                  flat(true)
                  anchor(0.5f, 0.5f)
                  icon(fromResource(R.drawable.mylocation_north))
                }
              )
              mapState.selectedAnnotation = marker
              mapState.isLoading = true
            }
            // This runs on every success, whichever branch made the marker. A bearing of 0f skips
            // setRotation, so the previous value stays.
            mapState.selectedAnnotation?.apply {
              setPosition(latLng)
              if (location.bearing != 0f) {
                setRotation(location.bearing)
              }
            }
            // This stores the bearing even though the field is named for zoom.
            mapState.lastZoom = location.bearing
          }
        }
      }
      else -> {
        // The cast runs on the calling thread, before the task is posted.
        ComponentKit.getMainExecutor()
          .execute(TaskRunnable(18, value as JalvoRioState, mapState))
      }
    }
  }
}
