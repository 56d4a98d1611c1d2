package callbacks

import android.graphics.Rect
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import app.evcharging.map.EVChargerMapScreen

/**
 * Surface callbacks of a car screen. Its one caller, the charger map screen, passes kind 18: the
 * host's surface and visible area are kept on the screen and the map is drawn on the surface.
 */
class CompoundListener(private val target: Any, private val kind: Int) : SurfaceCallback {

    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        val screen = target as EVChargerMapScreen
        // Kept so that a later start can rebuild the map on the same surface.
        screen.surfaceContainer = surfaceContainer
        EVChargerMapScreen.attachSurface(screen, surfaceContainer)
    }

    override fun onVisibleAreaChanged(visibleArea: Rect) {
        val screen = target as EVChargerMapScreen
        // The camera frames the charger and the user within this area.
        screen.visibleBounds = visibleArea
        screen.moveCamera(false)
    }

    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        val screen = target as EVChargerMapScreen
        // Without a virtual display the next start registers this callback again.
        screen.presentation?.dismiss()
        screen.presentation = null
        screen.virtualDisplay?.release()
        screen.virtualDisplay = null
        screen.surfaceContainer = null
    }
}
