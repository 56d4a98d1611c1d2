/*
 * Keeps a MapNode's CameraPositionState in step with the camera as it moves. A move start records
 * why it started and marks the state moving, each move copies the map's current camera position
 * into rawPosition, and a cancel only clears the moving flag. MapNode registers a separate
 * instance for each of the three events, all holding the same node.
 */
package app.map3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraMoveStartedReason

class CameraMoveListener(val node: MapNode) : GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener {
    override fun onCameraMoveStarted(reasonCode: Int) {
        val mapNode = node
        val state = mapNode.cameraPositionState
        // Each enum value's code is compared in declaration order and the first match wins; a code
        // that no value carries ends as UNKNOWN.
        val reasons = CameraMoveStartedReason.values()
        val length = reasons.size
        var index = 0
        var reason: CameraMoveStartedReason?
        while (true) {
            if (index >= length) {
                reason = null
                break
            }
            reason = reasons[index]
            if (reason.value == reasonCode) {
                break
            }
            index++
        }
        if (reason == null) {
            reason = CameraMoveStartedReason.UNKNOWN
        }
        state.cameraMoveStartedReason = reason
        mapNode.cameraPositionState.isMoving = true
    }

    override fun onCameraMove() {
        val mapNode = node
        val state = mapNode.cameraPositionState
        val position: CameraPosition = mapNode.map.cameraPosition
        state.rawPosition = position
    }

    /**
     * A canceled move leaves the camera where it stopped; only the moving flag is cleared.
     */
    override fun onCameraMoveCanceled() {
        node.cameraPositionState.isMoving = false
    }
}
