package app.map3

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraMoveStartedReason

class CameraMoveListener(val node: MapNode) : m8.f_2, m8.e_2 {
    /**
     * The reason code is mapped to its enum value. Codes with no match fall back to UNKNOWN.
     */
    override fun a(reasonCode: Int) {
        val mapNode = node
        val state = mapNode.cameraPositionState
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
        state.b.value = reason
        // The moving flag is set only after the reason is stored. CameraIdleListener clears it.
        mapNode.cameraPositionState.a.value = true
    }

    override fun onCameraMove() {
        val mapNode = node
        val state = mapNode.cameraPositionState
        val position: CameraPosition = mapNode.map.e()
        state.c.value = position
    }
}
