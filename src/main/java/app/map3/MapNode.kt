/*
 * Binds a GoogleMap to a CameraPositionState while the node is attached. Construction passes the
 * node, map and padding to v0.a, gives the map to the camera state and sets the description. a()
 * installs the camera listeners that feed the state, and b() or onRemoved() take the map away from
 * the state again.
 */
package app.map3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.CameraPositionState
import app.map3.l0_2
import app.map3.v0

class MapNode(
    val map: GoogleMap,
    cameraPositionState: CameraPositionState,
    contentDescription: String?,
    density: Density,
    layoutDirection: LayoutDirection,
    contentPadding: PaddingValues,
) : l0_2 {
    var density: Density = density
    var layoutDirection: LayoutDirection = layoutDirection
    var cameraPositionState: CameraPositionState

    init {
        v0.a(this, map, contentPadding)
        cameraPositionState.setMap(map)
        if (contentDescription != null) {
            map.setContentDescription(contentDescription)
        }
        this.cameraPositionState = cameraPositionState
    }

    /**
     * Installs one CameraIdleListener and three CameraMoveListener instances; each setter replaces
     * any listener of that kind already on the map, so calling a() again swaps in fresh ones.
     */
    override fun a() {
        val idleListener = CameraIdleListener(this, 0)
        val map = this.map
        map.setOnCameraIdleListener(idleListener)
        val moveStartedListener = CameraMoveListener(this)
        // The map throws a failed registration unchecked, as RuntimeRemoteException.
        map.setOnCameraMoveStartedListener(moveStartedListener)
        // The move and move-canceled listeners each receive their own CameraMoveListener instance.
        map.setOnCameraMoveListener(CameraMoveListener(this))
        map.setOnCameraMoveCanceledListener(CameraMoveListener(this))
    }

    override fun b() {
        cameraPositionState.setMap(null)
    }

    override fun onRemoved() {
        cameraPositionState.setMap(null)
    }
}
