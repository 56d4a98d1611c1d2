package app.map3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import shape.dk.okbil.pages.find.MapViewModel

/** Camera idle listener; kind 0 updates a [MapNode]'s camera state, any other kind notifies a [MapViewModel]. */
class CameraIdleListener(val owner: Any, val kind: Int) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        when (kind) {
            0 -> {
                val node = owner as MapNode
                // Idle clears the moving flag and stores the map's final camera position.
                node.cameraPositionState.isMoving = false
                val state = node.cameraPositionState
                val position: CameraPosition = node.map.cameraPosition
                state.rawPosition = position
            }
            else -> MapViewModel.handleCameraIdle(owner as MapViewModel)
        }
    }
}
