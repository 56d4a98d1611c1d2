/*
 * Centres a map camera on the middle of the given bounds, with bearing and tilt set to zero, when
 * invoked as a function on a CameraPositionState.
 */
package app.map.cluster

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

/**
 * Only the zoom value 0 is checked for; the number is never used as a zoom level itself.
 */
class CameraPositionUpdater(
    val bounds: LatLngBounds,
    val zoom: Int
) : (CameraPositionState) -> Unit {
    override fun invoke(state: CameraPositionState) {
        // 0 selects zoom level 16, any other value zoom level 15
        when (zoom) {
            0 -> {
                val center = bounds.center
                val cameraPosition = CameraPosition(center, 16f, 0f, 0f)
                // The new position replaces the state's position directly.
                state.position = cameraPosition
            }
            else -> {
                val center = bounds.center
                val cameraPosition = CameraPosition(center, 15f, 0f, 0f)
                state.position = cameraPosition
            }
        }
    }
}
